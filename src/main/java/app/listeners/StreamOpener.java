/*
 * Runs as a task after a save and replaces the add-URL screen with the single-stream list.
 */
package app.listeners;

import android.content.Intent;

import house.play.activity.AddSingleURLActivity;
import house.play.activity.SingleStreamActivity;

/** After a single stream is saved: its list opens in place of the add screen. */
public final class StreamOpener implements Runnable {

    public final AddSingleURLActivity activity;
    public final int mode;

    public StreamOpener(AddSingleURLActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A finishing screen starts nothing, so a late run does not open a second list.
        if (!activity.isFinishing()) {
            Intent intent = new Intent(activity, SingleStreamActivity.class);
            // CLEAR_TOP reuses an existing list screen in the task and removes the screens above
            // it. finish then closes the add screen itself.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
