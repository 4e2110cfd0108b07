/*
 * Adds nothing to PrefsHelper, so it reads and writes the same single preferences file.
 */
package prefs;

import android.content.Context;

/** The app settings (PrefsHelper) under the name the Christmas and OneUI homes use. */
public class AppSettings extends PrefsHelper {

    public AppSettings(Context context) {
        super(context);
    }
}
