/*
 * Adds nothing to PrefsHelper; each new instance is built from the given Context.
 */
package app.prefs;

import android.content.Context;

import prefs.PrefsHelper;

/**
 * The app settings (PrefsHelper) under the name the movie cards, local storage and select-player
 * screens construct. Constructing it opens the settings file.
 */
public class PlayerVarsBuilder extends PrefsHelper {

    public PlayerVarsBuilder(Context context) {
        super(context);
    }
}
