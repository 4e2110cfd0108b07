/*
 * Keeps the home screens' confirmation calls in one place and forwards each one unchanged to
 * ActivityHelper or DialogUtils, so the behaviour lives there. Callbacks given here are passed
 * through as they are.
 */
package dialogs;

import android.app.Activity;

import dialog.DialogCallback;
import dialog.DialogListener;
import dialog.DialogUtils;
import helper.ActivityHelper;

/** Confirmation dialogs of the home screens and lists, under the names these screens use. */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** Asks to reload one section; the message shows when it was last loaded (dateKey). */
    public static void showReloadDialog(Activity activity, String dateKey, AsyncCallback callback) {
        // dateKey is handed through unchanged; ActivityHelper decides which stored time it names.
        ActivityHelper.showReloadDialog(activity, dateKey, callback);
    }

    public static void showLogoutDialog(Activity activity, LogoutCallback callback) {
        ActivityHelper.showLogoutDialog(activity, callback);
    }

    /** Live TV is not downloaded yet: offers to download it now. */
    public static void show(Activity activity, helpers.AsyncCallback callback) {
        // Takes helpers.AsyncCallback, a different type from this package's AsyncCallback used by
        // showReloadDialog.
        ActivityHelper.showDialog(activity, callback);
    }

    public static void confirmExit(Activity activity) {
        DialogUtils.showExitDialog(activity);
    }

    /** The parental-control PIN before a restricted category. */
    public static <L extends DialogCallback & DialogListener> void confirmCategory(Activity activity, int position, L listener) {
        DialogUtils.showRestrictedDialog(activity, position, listener);
    }
}
