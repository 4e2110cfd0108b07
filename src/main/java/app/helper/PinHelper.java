/*
 * Forwards the PIN prompt to dialog.DialogUtils, with the callback's refresh as the action to run.
 */
package app.helper;

import android.app.Activity;

import app.util.RefreshCallback;
import dialog.DialogUtils;

/** The parental-control PIN before a restricted playlist category. */
public final class PinHelper {

    private PinHelper() {
    }

    /** prefsHelper is the screen's settings; the PIN itself is kept by DialogUtils. */
    public static void showPinDialog(Activity activity, Object prefsHelper, RefreshCallback callback) {
        // callback::refresh evaluates callback right here, so a null callback throws
        // NullPointerException before any dialog is shown.
        DialogUtils.showPinDialog(activity, callback::refresh, null);
    }
}
