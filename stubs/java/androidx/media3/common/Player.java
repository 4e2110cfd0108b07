// Stand-in for androidx.media3.common.Player: the player interface the screens, PlayerView and the
// session code program against, with its states and Listener.
package androidx.media3.common;

import androidx.annotation.Nullable;

public interface Player {

    /** No media, or stopped or failed. */
    int STATE_IDLE = 1;
    /** Cannot play from the current position yet, because data is still loading. */
    int STATE_BUFFERING = 2;
    /** Can play from the current position (and plays if play-when-ready is set). */
    int STATE_READY = 3;
    /** Has played to the end of the media. */
    int STATE_ENDED = 4;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    /** The commands a player takes; only named as a type by the player listeners. */
    final class Commands {
    }

    /** A playback position; only named as a type by the player listeners. */
    final class PositionInfo {
    }

    /** Receives player events, on the player's application looper. */
    interface Listener {

        default void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onAudioSessionIdChanged(int audioSessionId) {
        }

        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        default void onVolumeChanged(float volume) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onRenderedFirstFrame() {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    boolean isCommandAvailable(int command);

    void prepare();

    int getPlaybackState();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    void seekTo(long positionMs);

    PlaybackParameters getPlaybackParameters();

    void stop();

    void release();

    Tracks getCurrentTracks();

    TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);

    long getCurrentPosition();

    void setVolume(float volume);

    VideoSize getVideoSize();
}
