/*
 * Carries one of two player actions back to the VOD player's UI thread; both fields are final, so
 * the same instance always runs the same action.
 */
package listeners;

import house.play.activity.ExoPlayerActivity;

/**
 * Runs on the VOD player's UI thread. Mode 1 starts the current item once the player is set up;
 * any other mode moves on to the next episode (or hides the next button).
 */
public final class UiRunnable implements Runnable {
    public final ExoPlayerActivity activity;
    public final int mode;

    public UiRunnable(ExoPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                activity.loadMedia();
                return;
            default:
                activity.playNextOrHide();
                return;
        }
    }
}
