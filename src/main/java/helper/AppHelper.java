/*
 * Holds small static helpers: a typed comparison of a boolean preference, two readers of a
 * PrefsHelper date, and a dialog background setter that checks for null.
 */
package helper;

import android.app.Dialog;
import android.content.SharedPreferences;

import prefs.PrefsHelper;

/**
 * App helpers: a boolean preference check, the "is this list loaded" check and "last updated"
 * text of the home screens, and a dialog's window background.
 */
public final class AppHelper {

    private AppHelper() {
    }

    /** Whether the boolean preference key (def when absent) equals expected. */
    public static boolean prefEquals(SharedPreferences prefs, String key, boolean def, Boolean expected) {
        // expected is a boxed Boolean, so a null expected never matches, while true or false is
        // compared by value.
        return Boolean.valueOf(prefs.getBoolean(key, def)).equals(expected);
    }

    /** Whether the list of a date key ("date_tv", ...) has no stored date, i.e. was never loaded. */
    public static Boolean isDateEmpty(PrefsHelper prefs, String key) {
        return prefs.getDate(key).isEmpty();
    }

    /** text followed by the stored date of key. */
    public static String appendDate(PrefsHelper prefs, String key, StringBuilder text) {
        // Appends to the caller's builder, which keeps the added date afterwards.
        return text.append(prefs.getDate(key)).toString();
    }

    /** Sets the dialog window's background (e.g. transparent around a custom layout). */
    public static void setWindowBackground(Dialog dialog, int colorRes) {
        // A null dialog, or one without a window, is left untouched.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(colorRes);
        }
    }
}
