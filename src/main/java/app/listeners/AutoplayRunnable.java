/*
 * A Runnable that asks the player screen to move on once an episode ends.
 */
package app.listeners;

import house.play.activity.ExoPlayerActivity;

/** Autoplay at the end of an episode: the next episode starts (or the next button hides). */
public final class AutoplayRunnable implements Runnable {

    public final ExoPlayerActivity activity;
    public final int mode;

    public AutoplayRunnable(ExoPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The check happens when the runnable runs, not when it is posted, so a run that arrives
        // after the screen began finishing does nothing.
        if (!activity.isFinishing()) {
            activity.playNextOrHide();
        }
    }
}
