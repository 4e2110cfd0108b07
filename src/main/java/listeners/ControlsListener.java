package listeners;

import android.view.View;

import config.AppConfig;

import house.play.activity.ExoPlayerActivity;

import player.ControlsVisibilityListener;

/**
 * The VOD player's controller-visibility listener, and the item listener of its episode list: a
 * tapped episode closes the list and plays that episode.
 */
public final class ControlsListener implements ControlsVisibilityListener, EpisodeClickListener {
    public final ExoPlayerActivity activity;

    public ControlsListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // Back on a TV box hides the controls first while they are shown (onKeyDown).
        activity.controlsShown = visibility == View.VISIBLE;
    }

    @Override
    public void onEpisodeClick(int position) {
        activity.showEpisodeList(false);
        // The same episode keeps playing; another one starts from its saved position.
        if (position != AppConfig.episodePosition) {
            AppConfig.episodePosition = position;
            activity.loadMedia();
        }
    }
}
