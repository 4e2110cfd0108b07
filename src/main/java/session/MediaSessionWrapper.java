/*
 * Bridges a media3 Player to a platform MediaSession. System transport controls (play, pause,
 * seek, stop) call the player, and a player listener republishes the session's PlaybackState
 * whenever the playback state or the playing flag changes. The constructor registers the listener,
 * publishes a first state and then activates the session. release undoes both, only once.
 */
package session;

import android.content.Context;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;

import androidx.media3.common.C;
import androidx.media3.common.Player;

/**
 * The player screen's media session (media3's MediaSession, built through its internal
 * constructor): a platform media session whose play, pause, seek and stop act on the player, and
 * whose playback state follows it. The screen passes empty command layouts, the default callback and
 * a bitmap loader; the platform session needs none of them.
 */
public final class MediaSessionWrapper {

    public final Player player;
    public final Bundle tokenExtras;
    public final Bundle connectionHints;
    private final MediaSession session;
    /**
     * Both callbacks ignore their argument and rebuild the whole state from the player, so
     * position and speed are always read fresh.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            updatePlaybackState();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updatePlaybackState();
        }
    };
    private boolean released;

    public MediaSessionWrapper(Context context, Player player, Object customLayout, Object mediaButtonPreferences,
                               Object commandButtons, Object callback, Bundle tokenExtras, Bundle connectionHints,
                               Object bitmapLoader) {
        this.player = player;
        this.tokenExtras = tokenExtras;
        this.connectionHints = connectionHints;
        session = new MediaSession(context, "HousePlaySession");
        // Only these four transport commands are overridden. Any other command falls to
        // MediaSession.Callback's empty defaults.
        session.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                player.play();
            }

            @Override
            public void onPause() {
                player.pause();
            }

            @Override
            public void onSeekTo(long pos) {
                player.seekTo(pos);
            }

            @Override
            public void onStop() {
                player.stop();
            }
        });
        // The listener is added before the first update so that no change after it is missed.
        player.addListener(playerListener);
        updatePlaybackState();
        // The session becomes active only after it has a state, so controllers never see it
        // without one.
        session.setActive(true);
    }

    private void updatePlaybackState() {
        int state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = PlaybackState.STATE_BUFFERING;
                break;
            case Player.STATE_READY:
                // For example, READY with playWhenReady false is reported as PAUSED, and READY
                // with playWhenReady true as PLAYING.
                state = player.getPlayWhenReady() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
                break;
            case Player.STATE_ENDED:
            case Player.STATE_IDLE:
            default:
                // ENDED, IDLE and any unknown value are all reported as STOPPED.
                state = PlaybackState.STATE_STOPPED;
                break;
        }
        long position = player.getCurrentPosition();
        session.setPlaybackState(new PlaybackState.Builder()
                .setState(state, position == C.TIME_UNSET ? PlaybackState.PLAYBACK_POSITION_UNKNOWN : position,
                        player.isPlaying() ? player.getPlaybackParameters().speed : 0f)
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE
                        | PlaybackState.ACTION_SEEK_TO | PlaybackState.ACTION_STOP)
                .build());
    }

    /** Releases the session; the player stays as it is. */
    public void release() {
        // The flag makes repeat calls do nothing. The player itself is neither stopped nor
        // released here.
        if (released) {
            return;
        }
        released = true;
        player.removeListener(playerListener);
        session.setActive(false);
        session.release();
    }
}
