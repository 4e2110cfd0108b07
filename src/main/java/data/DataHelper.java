/*
 * Reuses the app settings for the details screens, answering isShimmerEnabled from the
 * details-shimmer setting instead of the general one.
 */
package data;

import android.content.Context;

import prefs.PrefsHelper;

/** The app settings (PrefsHelper) under the name the categories and details screens use. */
public class DataHelper extends PrefsHelper {

    public DataHelper(Context context) {
        super(context);
    }

    /** Shimmer on the details screens. */
    @Override
    public boolean isShimmerEnabled() {
        return isShimmeringDetails();
    }

    /** Writes any pending edits; called when the screen that holds it is destroyed. */
    public void close() {
        // apply writes the edits to disk in the background, so close does not block the screen
        // that is being destroyed.
        editor.apply();
    }
}
