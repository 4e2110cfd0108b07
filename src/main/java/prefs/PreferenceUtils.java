/*
 * Adds nothing to PrefsHelper, so it sees the same stored settings as every other screen.
 */
package prefs;

import android.content.Context;

/** The app settings (PrefsHelper) under the name the start screen uses. */
public class PreferenceUtils extends PrefsHelper {

    public PreferenceUtils(Context context) {
        super(context);
    }
}
