/*
 * Turns two callbacks of the VOD player screen into writes on ExoPlayerActivity fields and calls.
 * A visibility change sets two flags, and an episode tap updates the shared episode index.
 */
package listeners;

import android.view.View;

import config.AppConfig;

import house.play.activity.ExoPlayerActivity;

import player.ControlsVisibilityListener;
import player.PlayerInstance;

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
        // As on the live player: while the controls show, the D-pad keys act on them rather than
        // seek or pause (seekLocked); Back on a TV box first unlocks a locked view (controlsShown).
        activity.seekLocked = visibility == View.VISIBLE;
        final PlayerInstance player = activity.playerView.player;
        // Recomputed on every visibility change, so it follows the lock of the current
        // PlayerInstance; it is false when no player is set.
        activity.controlsShown = player != null && player.isLocked();
    }

    @Override
    public void onEpisodeClick(int position) {
        activity.showEpisodeList(false);
        // The same episode keeps playing; another one starts from its saved position.
        if (position != AppConfig.episodePosition) {
            // The static index is written before loadMedia runs, so anything loadMedia reads from
            // it already sees the new episode.
            AppConfig.episodePosition = position;
            activity.loadMedia();
        }
    }
}
