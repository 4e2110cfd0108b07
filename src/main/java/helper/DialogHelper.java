/*
 * Forwards a selected position to the SelectListener it was built with, provided the activity it
 * was built with is not finishing.
 */
package helper;

import android.app.Activity;

import interfaces.SelectListener;

/**
 * The gate a channel or movie click passes before it opens (ads would show here; this build
 * shows none), then the item opens through the listener.
 */
public final class DialogHelper {

    public final Activity activity;
    public final SelectListener listener;

    public DialogHelper(Activity activity, SelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void select(int position) {
        // A click that arrives while the activity is finishing is dropped, so no item opens from a
        // closing screen.
        if (!activity.isFinishing()) {
            listener.onSelect(position);
        }
    }
}
