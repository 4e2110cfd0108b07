/*
 * Shows a single-choice dialog of five layouts and reports to the listener either the pick,
 * numbered 1 to 5, or a cancel.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.interfaces.ScreenSelectListener;
import prefs.PrefsHelper;

/** The multi-screen layout picker of the multi-screen settings. */
public final class ActivityUtils {

    /** Layouts 1 to 5 (the screen_one ... screen_five pictures). */
    private static final String[] LAYOUTS = {"1 Screen", "2 Screens", "3 Screens", "4 Screens", "5 Screens"};

    private ActivityUtils() {
    }

    /** Offers the layouts with the stored one ("screen_data", 5 by default) checked. */
    public static void show(Activity activity, ScreenSelectListener listener) {
        // Stored as 1 to 5; with the default of 5, index 4 ("5 Screens") is checked.
        int current = activity.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE).getInt("screen_data", 5);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(LAYOUTS, current - 1, (dialog, which) -> {
                    // dismiss does not fire the OnCancelListener, so a pick reports only
                    // onScreenSelected.
                    dialog.dismiss();
                    listener.onScreenSelected(which + 1);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
