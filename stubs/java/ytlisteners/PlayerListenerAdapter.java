// Stand-in for android-youtube-player's AbstractYouTubePlayerListener under the first commit's name
// ytlisteners.PlayerListenerAdapter: every event does nothing unless overridden; onReady comes with
// the player as a ytplayer.VideoPlayer.
package ytlisteners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import ytplayer.VideoPlayer;

public abstract class PlayerListenerAdapter implements YouTubePlayerListener {

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        // Throws ClassCastException for a player that is not a VideoPlayer; this overload is
        // final, so subclasses override the VideoPlayer one.
        onReady((VideoPlayer) youTubePlayer);
    }

    public void onReady(VideoPlayer youTubePlayer) {
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }
}
