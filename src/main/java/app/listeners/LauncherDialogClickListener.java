/*
 * Serves the launcher's dialog buttons: action 0 closes the launcher and any other action calls
 * its retry. The same class therefore backs both the exit button and the retry button, told apart
 * only by the action code.
 */
package app.listeners;

import android.content.DialogInterface;

import house.play.activity.LauncherActivity;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final LauncherActivity activity;

    public LauncherDialogClickListener(LauncherActivity launcherActivity, int action) {
        this.action = action;
        this.activity = launcherActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LauncherActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.retry();
                return;
        }
    }
}
