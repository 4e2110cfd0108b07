/*
 * Extends SharedPref, and so PrefsHelper, without adding anything.
 */
package storage;

import android.content.Context;

import prefs.SharedPref;

/** The app settings (PrefsHelper) under the name the settings screens use. */
public class AppPrefs extends SharedPref {

    public AppPrefs(Context context) {
        super(context);
    }
}
