/*
 * Shares the PrefsHelper preferences file. isLoaded just reports the shimmer_home setting, which
 * defaults to true.
 */
package session;

import android.content.Context;

import prefs.PrefsHelper;

/** The signed-in account (PrefsHelper) under the name the playlist and profile screens use. */
public class SessionManager extends PrefsHelper {

    public SessionManager(Context context) {
        super(context);
    }

    /** Whether the home's shimmers are on (the playlist home hides them when this is false). */
    public boolean isLoaded() {
        return isShimmerEnabled();
    }
}
