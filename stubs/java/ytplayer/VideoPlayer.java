// Stand-in for android-youtube-player's YouTubePlayer under the first commit's name
// ytplayer.VideoPlayer.
package ytplayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface VideoPlayer extends YouTubePlayer {
}
