/*
 * Copies the live player's controls visibility into the activity: controlsVisible is true only for
 * View.VISIBLE, and playbackLocked follows the player's lock state, false while no player exists.
 * On TV boxes, showing the controls moves focus to play/pause.
 */
package app.listeners;

import android.view.View;

import house.play.activity.ExoPlayerLiveActivity;

import player.ControlsVisibilityListener;
import player.PlayerInstance;

public final class LivePlayerListener implements ControlsVisibilityListener {

    public final ExoPlayerLiveActivity activity;

    public LivePlayerListener(final ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        activity.controlsVisible = visibility == View.VISIBLE;
        final PlayerInstance player = activity.playerView.player;
        activity.playbackLocked = player != null && player.isLocked();
        if (activity.isTvBox && visibility == View.VISIBLE) {
            activity.playPauseButton.requestFocus();
        }
    }
}
