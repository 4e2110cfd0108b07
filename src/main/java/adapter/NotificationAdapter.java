/*
 * Hands items, listener and mode straight to SimpleListAdapter, which does all the binding. The
 * mode decides what kind of rows are bound.
 */
package adapter;

import java.util.ArrayList;

import app.adapter.SimpleListAdapter;

/**
 * The panel notifications list (SimpleListAdapter mode 2).
 */
public class NotificationAdapter extends SimpleListAdapter {

    public NotificationAdapter(ArrayList items, Object listener, int mode) {
        super(items, listener, mode);
    }
}
