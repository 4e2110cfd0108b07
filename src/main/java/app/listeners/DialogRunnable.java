/*
 * Runs a deferred step for the dialog screen. Mode 0 moves to the single stream screen and closes
 * the dialog, and any other mode asks the dialog activity to open its player selection.
 */
package app.listeners;

import android.content.Intent;

import house.play.activity.DialogActivity;
import house.play.activity.SingleStreamActivity;

public final class DialogRunnable implements Runnable {

    public final int mode;
    public final DialogActivity activity;

    public DialogRunnable(DialogActivity dialogActivity, int mode) {
        this.mode = mode;
        this.activity = dialogActivity;
    }

    @Override
    public final void run() {
        DialogActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                // With CLEAR_TOP, if SingleStreamActivity is already running in the task, the
                // activities above it are closed instead of a new instance being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                DialogActivity.openSelectPlayer(activity);
                return;
        }
    }
}
