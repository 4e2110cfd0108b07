/*
 * Adds nothing to SimpleListAdapter. The caller's mode, 0 or 3, decides which of the two screens'
 * rows are bound.
 */
package adapter;

import java.util.ArrayList;

import app.adapter.SimpleListAdapter;

/**
 * The icon-and-title lists of the clear-data (mode 0) and select-player (mode 3) screens.
 */
public class OptionAdapter extends SimpleListAdapter {

    public OptionAdapter(ArrayList items, Object listener, int mode) {
        super(items, listener, mode);
    }
}
