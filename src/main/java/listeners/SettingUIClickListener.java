/*
 * Handles the interface settings buttons by mode. The radius dialog lists RADII with the current
 * value checked and writes the pick to the screen's field and label. The theme modes call
 * applyTheme with a dark flag and a page number.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import house.play.R;
import house.play.activity.SettingUIActivity;

/**
 * Buttons of the interface settings. Mode 0 closes the screen; 1 picks the blur radius (kept in
 * the field until the save button stores it); 2 to 5 apply a theme page at once: classic (page
 * 0), dark grey (2), dark blue (3) and dark (1).
 */
public final class SettingUIClickListener implements View.OnClickListener {
    /** The blur radii offered. */
    private static final int[] RADII = {0, 5, 10, 15, 20, 25};

    public final SettingUIActivity activity;
    public final int mode;

    public SettingUIClickListener(SettingUIActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            // Same pattern as the limit dialog: the current radius is checked, or -1 if it is not
            // in the list.
            case 1: {
                String[] labels = new String[RADII.length];
                int checked = -1;
                for (int i = 0; i < RADII.length; i++) {
                    labels[i] = String.valueOf(RADII[i]);
                    if (RADII[i] == activity.blurRadius) {
                        checked = i;
                    }
                }
                new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                            // The field and the label change together: picking 15 sets blurRadius
                            // to 15 and shows "15".
                            activity.blurRadius = RADII[which];
                            activity.blurRadiusText.setText(labels[which]);
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            }
            case 2:
                // Only the classic page is light.
                activity.applyTheme(false, 0);
                return;
            case 3:
                // The first argument is the dark flag and the second the theme page.
                activity.applyTheme(true, 2);
                return;
            case 4:
                activity.applyTheme(true, 3);
                return;
            // Any mode above 4, not only 5, selects the dark page 1.
            default:
                activity.applyTheme(true, 1);
                return;
        }
    }
}
