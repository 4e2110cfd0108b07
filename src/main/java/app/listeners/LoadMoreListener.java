/*
 * Holds only the activity reference, which is set once in the constructor and never changed.
 */
package app.listeners;

import android.app.Activity;

/** The paged list screen (movies or series) whose next page is due. */
public final class LoadMoreListener {

    public final Activity activity;

    public LoadMoreListener(Activity activity) {
        this.activity = activity;
    }
}
