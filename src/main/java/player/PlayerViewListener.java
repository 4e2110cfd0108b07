/*
 * Registers the tap handler in the constructor and keeps a playing flag that onStateChange
 * updates, so each tap acts on the last state the player reported. Until the first event the flag
 * is false, so the first tap calls play.
 */
package player;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ytlisteners.PlayerListenerAdapter;
import ytplayer.VideoPlayer;

/**
 * Drives the trailer screen's custom player UI: a tap on the UI pauses a playing video and plays a
 * paused or cued one. The player's state is followed through its events.
 */
public final class PlayerViewListener extends PlayerListenerAdapter {

    public final View playerUi;
    public final VideoPlayer youTubePlayer;
    public final YouTubePlayerView youTubePlayerView;
    private boolean playing;

    public PlayerViewListener(View playerUi, VideoPlayer youTubePlayer, YouTubePlayerView youTubePlayerView) {
        this.playerUi = playerUi;
        this.youTubePlayer = youTubePlayer;
        this.youTubePlayerView = youTubePlayerView;
        playerUi.setOnClickListener(v -> {
            if (playing) {
                youTubePlayer.pause();
            } else {
                youTubePlayer.play();
            }
        });
    }

    @Override
    public void onStateChange(YouTubePlayer player, PlayerConstants.PlayerState state) {
        // Buffering counts as playing, so a tap while loading pauses instead of issuing another
        // play. Every other state, such as ENDED, counts as not playing.
        playing = state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.BUFFERING;
        // The screen stays awake only while the video is playing or buffering.
        playerUi.setKeepScreenOn(playing);
    }

    public boolean isPlaying() {
        return playing;
    }
}
