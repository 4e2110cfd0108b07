/*
 * Adds nothing to PrefsHelper; constructing it passes the Context straight through.
 */
package app.storage;

import android.content.Context;

import prefs.PrefsHelper;

/** The app settings (PrefsHelper) under the name the player selection uses. */
public class StorageHelper extends PrefsHelper {

    public StorageHelper(Context context) {
        super(context);
    }
}
