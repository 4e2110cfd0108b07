/*
 * Adds nothing to PrefsHelper; it only builds one from the given context under another class name.
 */
package helper;

import android.content.Context;

import prefs.PrefsHelper;

/** The app settings (PrefsHelper) under the name the live player uses. */
public class SettingsHelper extends PrefsHelper {

    public SettingsHelper(Context context) {
        super(context);
    }
}
