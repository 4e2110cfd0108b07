/*
 * Finishes setting up a YouTube player once it reports that it is ready. It attaches a
 * PlayerViewListener that joins the given view, the player and the activity's player view, then
 * loads or cues the stored video id.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import house.play.activity.YouTubePlayerActivity;
import player.PlayerViewListener;
import ytlisteners.PlayerListenerAdapter;
import ytplayer.VideoPlayer;
import ytutils.VideoLoader;
import ytviews.PlayerController;

public final class YouTubeInitListener extends PlayerListenerAdapter {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String youTubeVideoId;

    public YouTubeInitListener(YouTubePlayerActivity activity, View view, String youTubeVideoId) {
        this.activity = activity;
        this.view = view;
        this.youTubeVideoId = youTubeVideoId;
    }

    @Override
    public final void onReady(VideoPlayer youTubePlayer) {
        YouTubePlayerActivity activity = this.activity;
        YouTubePlayerView youTubePlayerView = activity.youTubePlayerView;
        PlayerViewListener listener = new PlayerViewListener(this.view, youTubePlayer, youTubePlayerView);

        // The ready player is cast to PlayerController to reach its listener list, so this code
        // requires that implementation.
        PlayerController controller = (PlayerController) youTubePlayer;
        controller.listeners.add(listener);
        // With a null id only the listener is added and no video is loaded.
        if (this.youTubeVideoId != null) {
            // The lifecycle is cast to LifecycleRegistry to read its current state.
            Lifecycle lifecycle = activity.getLifecycle();
            // play at once only while the activity is resumed, otherwise just cue the video
            boolean lifecycleResumed = ((LifecycleRegistry) lifecycle).getCurrentState() == Lifecycle.State.RESUMED;
            VideoLoader.loadOrCue(controller, lifecycleResumed, this.youTubeVideoId, 0.0F);
        }
    }
}
