/*
 * Carries a mode, an Activity and a DataReloader; running it asks the reloader to load the content
 * again.
 */
package app.tasks;

import android.app.Activity;

import app.data.DataReloader;

/** A home-screen menu action: mode 23 reloads the screen's content. */
public final class ActionRunnable implements Runnable {

    public final int mode;
    public final Activity activity;
    public final DataReloader reloader;

    public ActionRunnable(int mode, Activity activity, DataReloader reloader) {
        this.mode = mode;
        this.activity = activity;
        this.reloader = reloader;
    }

    @Override
    public void run() {
        // Skipped once the screen is finishing, so a late post does not reload an Activity that is
        // closing.
        if (!activity.isFinishing()) {
            reloader.reload();
        }
    }
}
