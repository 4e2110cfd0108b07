/*
 * Runs one of two follow-ups on the playlist filter screen, chosen by mode. Both call back into
 * the activity.
 */
package app.listeners;

import app.util.RefreshCallback;
import house.play.activity.FilterPlaylistActivity;

/**
 * Mode 0: the PIN of a restricted category was right, so its items load. Any other mode: the
 * list order changed, so the current category is selected again.
 */
public final class FilterPlaylistCallback implements RefreshCallback {

    public final FilterPlaylistActivity activity;
    public final int mode;

    public FilterPlaylistCallback(FilterPlaylistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void refresh() {
        if (mode == 0) {
            activity.loadItems();
        } else {
            // Passing the current selectedPosition keeps the same category selected.
            activity.selectCategory(activity.selectedPosition);
        }
    }
}
