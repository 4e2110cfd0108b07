/*
 * Adds nothing to PrefsHelper, so all of its screens share the one preferences file.
 */
package prefs;

import android.content.Context;

/** The app settings (PrefsHelper) under the name the home, live player and search screens use. */
public class SharedPref extends PrefsHelper {

    public SharedPref(Context context) {
        super(context);
    }
}
