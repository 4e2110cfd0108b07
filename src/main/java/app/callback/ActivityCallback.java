/*
 * Thin subclass that passes the screen and its row action to the parent class. It adds
 * onItemSelected, which forwards directly to onItemClick, so selecting a row and clicking it
 * behave the same way.
 */
package app.callback;

import android.app.Activity;

import java.util.function.IntConsumer;

/**
 * A list screen and what a tapped row does there (the screen passes the action); lists that
 * select rather than open call onItemSelected, which runs the same action.
 */
public class ActivityCallback extends app.listeners.ActivityCallback {

    public ActivityCallback(Activity activity, IntConsumer action) {
        super(activity, action);
    }

    public void onItemSelected(int position) {
        onItemClick(position);
    }
}
