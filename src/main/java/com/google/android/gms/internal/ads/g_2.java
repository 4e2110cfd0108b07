package com.google.android.gms.internal.ads;

import android.app.Dialog;
import android.content.SharedPreferences;

import prefs.PrefsHelper;

/**
 * App helpers that R8 outlined into this class (not Mobile Ads API): a boolean preference
 * check, the "is this list loaded" check and "last updated" text of the home screens, and a
 * dialog's window background.
 */
public final class g_2 {

    private g_2() {
    }

    /** Whether the boolean preference key (def when absent) equals expected. */
    public static boolean w(SharedPreferences prefs, String key, boolean def, Boolean expected) {
        return Boolean.valueOf(prefs.getBoolean(key, def)).equals(expected);
    }

    /** Whether the list of a date key ("date_tv", ...) has no stored date, i.e. was never loaded. */
    public static Boolean e(PrefsHelper prefs, String key) {
        return prefs.getDate(key).isEmpty();
    }

    /** text followed by the stored date of key. */
    public static String l(PrefsHelper prefs, String key, StringBuilder text) {
        return text.append(prefs.getDate(key)).toString();
    }

    /** Sets the dialog window's background (e.g. transparent around a custom layout). */
    public static void r(Dialog dialog, int colorRes) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(colorRes);
        }
    }
}
