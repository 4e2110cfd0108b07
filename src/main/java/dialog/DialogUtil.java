/*
 * Shows a single-choice order dialog and saves the pick in the app preferences before the list
 * callback runs. It also sends a single-item PIN check to DialogUtils, with no action on a wrong
 * PIN.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.util.RefreshCallback;
import prefs.PrefsHelper;

/** The list-order dialog of the filter screens, and the PIN gate for a single item. */
public final class DialogUtil {

    /** Orders offered by showDialog, stored as 0, 1, 2 under "sort_order_" + type. */
    static final String[] ORDERS = {"Default", "A-Z", "Z-A"};

    private DialogUtil() {
    }

    /** Lets the user pick the order of list type (1 = live); a pick is stored and refreshes the list. */
    public static void showDialog(Activity activity, int type, RefreshCallback callback) {
        String key = "sort_order_" + type;
        // The saved index becomes the preselected choice, and with none saved 0 (Default) is
        // checked. For example, type 1 reads "sort_order_1".
        int current = activity.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(ORDERS, current, (dialog, which) -> {
                    // Saving before callback.refresh lets the refreshed list read the new order,
                    // because apply updates the in-memory preferences at once.
                    activity.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, which).apply();
                    dialog.dismiss();
                    callback.refresh();
                })
                .setNegativeButton(house.play.R.string.cancel, null)
                .show();
    }

    /** Runs onAccepted once the parental-control PIN is entered. */
    public static void showRestrictedDialog(Context context, int position, Runnable onAccepted) {
        // Passing null as the rejection action means a wrong PIN only shows the toast.
        DialogUtils.showPinDialog(context, onAccepted, null);
    }
}
