/*
 * Adapts ItemCallback to an action that takes a position: a click passes the row position straight
 * to it. Because the screen supplies the action, this one class serves every list.
 */
package app.listeners;

import android.app.Activity;

import java.util.function.IntConsumer;

import callback.ItemCallback;

/** A list screen and what a tapped row does there (the screen passes the action). */
public class ActivityCallback implements ItemCallback {

    public final Activity activity;
    private final IntConsumer action;

    public ActivityCallback(Activity activity, IntConsumer action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onItemClick(int position) {
        // A null action would throw only here, on the first click, not when the object is built.
        action.accept(position);
    }

    /** Rows of these lists are chosen by position only. */
    @Override
    public void onSelected(String value) {
    }
}
