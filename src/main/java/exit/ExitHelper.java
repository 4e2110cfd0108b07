/*
 * Shows a yes/no exit dialog over the given activity: yes calls finishAffinity, which finishes
 * this activity and those below it in its task with the same affinity, and no only dismisses the
 * dialog.
 */
package exit;

import android.app.Activity;
import android.app.AlertDialog;

import house.play.R;

/** Leaving the app from its main screen, after the user confirms. */
public final class ExitHelper {

    private ExitHelper() {
    }

    /** Asks "Do you want to exit?"; yes closes every screen of the app. */
    public static void exitApp(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.exit)
                .setMessage(R.string.exit_sub)
                .setPositiveButton(R.string.dialog_yes, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }
}
