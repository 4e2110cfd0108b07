// Stand-in for android-youtube-player's YouTubePlayer: what the app asks of the embedded player.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

/**
 * Lacks the library's mute, volume and playback-rate methods.
 */
public interface YouTubePlayer {

    /** Loads the video and starts it at startSeconds. */
    void loadVideo(String videoId, float startSeconds);

    /** Loads the video's thumbnail and waits for play(). */
    void cueVideo(String videoId, float startSeconds);

    void play();

    void pause();

    void seekTo(float time);

    boolean addListener(YouTubePlayerListener listener);

    boolean removeListener(YouTubePlayerListener listener);
}
