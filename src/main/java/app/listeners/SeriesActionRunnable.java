/*
 * Runs one of three deferred actions on the series screen. Code 0 resets paging to page 1 and
 * opens the selected item, and code 1 calls loadData. Any other code loads the category list with
 * a SeriesLoadCallback in action 0.
 */
package app.listeners;

import house.play.activity.SeriesActivity;

import app.loader.PlaylistLoader;

public final class SeriesActionRunnable implements Runnable {

    private final int action;
    private final SeriesActivity activity;

    public SeriesActionRunnable(SeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // All paging flags are cleared first, so results for the new selection are handled
                // as a first page with a fresh adapter.
                activity.loading = false;
                activity.pending = false;
                activity.isBusy = false;
                activity.page = 1;
                activity.openSelectedItem();
                break;
            case 1:
                activity.loadData();
                break;
            default:
                new PlaylistLoader(activity,
                        3,
                        new SeriesLoadCallback(activity, 0)
                ).load();
                break;
        }
    }
}
