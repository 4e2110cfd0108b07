/*
 * Passes a list click on to the listener by its position, but only while the activity is not
 * finishing.
 */
package data;

import android.app.Activity;

import callback.ItemClickListener;

/**
 * The gate a list click passes before the item opens (ads would show here; this build shows
 * none), then the item opens through the listener.
 */
public final class ListPresenter {

    public final Activity activity;
    public final ItemClickListener listener;

    public ListPresenter(Activity activity, ItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void select(int position) {
        // A click that arrives while the screen is closing is dropped, so no item opens from an
        // activity that is going away.
        if (!activity.isFinishing()) {
            listener.onItemClick(position);
        }
    }
}
