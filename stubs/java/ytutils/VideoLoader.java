// Stand-in for android-youtube-player's YouTubePlayerUtils.loadOrCueVideo under the first commit's
// name ytutils.VideoLoader.loadOrCue: plays the video at once only when the screen is resumed,
// otherwise cues it.
package ytutils;

import ytplayer.VideoPlayer;

public final class VideoLoader {

    private VideoLoader() {
    }

    public static void loadOrCue(VideoPlayer player, boolean canPlay, String videoId, float startSeconds) {
        if (canPlay) {
            player.loadVideo(videoId, startSeconds);
        } else {
            player.cueVideo(videoId, startSeconds);
        }
    }
}
