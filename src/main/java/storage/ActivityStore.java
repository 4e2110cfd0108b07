/*
 * Adds nothing to PrefsHelper, so it shares the one preferences file with the player settings it
 * sits beside.
 */
package storage;

import android.content.Context;

import prefs.PrefsHelper;

/** The app settings (PrefsHelper) under the name the VOD player keeps beside its player settings. */
public class ActivityStore extends PrefsHelper {

    public ActivityStore(Context context) {
        super(context);
    }
}
