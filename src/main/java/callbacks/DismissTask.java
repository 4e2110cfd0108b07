/*
 * Dismisses the shared AppDialogs.dialog when one is set, then hands control to the activity's
 * login-state routing.
 */
package callbacks;

import dialogs.AppDialogs;
import house.play.activity.DialogActivity;

/** Closing the optional upgrade notice: the dialog goes and the start screen carries on. */
public final class DismissTask implements Runnable {

    public final DialogActivity activity;
    public final int mode;

    public DismissTask(DialogActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (AppDialogs.dialog != null) {
            AppDialogs.dialog.dismiss();
        }
        // Runs even when no dialog is open, so the start screen always moves on.
        activity.routeByLoginState();
    }
}
