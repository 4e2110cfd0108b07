/*
 * Adds nothing to PrefsHelper, so the player reads the same stored settings as every other screen.
 */
package settings;

import android.content.Context;

import prefs.PrefsHelper;

/** The app settings (PrefsHelper) under the name the VOD player uses. */
public class PlayerSettings extends PrefsHelper {

    public PlayerSettings(Context context) {
        super(context);
    }
}
