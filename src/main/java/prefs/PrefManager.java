/*
 * Adds nothing to PrefsHelper, so every instance shares the one preferences file.
 */
package prefs;

import android.content.Context;

/** The app settings (PrefsHelper) under the name the info and add-playlist/add-URL screens use. */
public class PrefManager extends PrefsHelper {

    public PrefManager(Context context) {
        super(context);
    }
}
