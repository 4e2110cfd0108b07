/*
 * One class serves two buttons, chosen by mode at construction. The interval branch builds a fresh
 * single-choice dialog on each click and preselects the current value. It writes the pick straight
 * to the activity's hours field and label.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import house.play.R;
import house.play.activity.SettingAutomationActivity;

/**
 * Buttons of the automation settings. Mode 0 closes the screen; any other mode picks the
 * auto-update interval in hours. The pick only changes hours and its label; the save button
 * stores it.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /** The intervals offered, in hours. */
    private static final int[] HOURS = {1, 2, 3, 5, 6, 12, 24};

    public final SettingAutomationActivity activity;
    public final int mode;

    public ActivityClickListener(SettingAutomationActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                String[] labels = new String[HOURS.length];
                // A value of -1 leaves no row checked when the current hours are not among the
                // offered values, such as 4.
                int checked = -1;
                for (int i = 0; i < HOURS.length; i++) {
                    labels[i] = HOURS[i] + " Hours";
                    // For example, hours of 6 match index 4, so the fifth row starts checked.
                    if (HOURS[i] == activity.hours) {
                        checked = i;
                    }
                }
                new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                            // which indexes HOURS and labels alike, because both arrays are built
                            // in the same order.
                            activity.hours = HOURS[which];
                            activity.autoUpdateText.setText(labels[which]);
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
        }
    }
}
