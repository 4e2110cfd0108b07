/*
 * Routes two movie screen events to selectItem: a category tap from the adapter and a reload from
 * a dialog.
 */
package app.listeners;

import app.adapter.OnCategorySelectedListener;
import dialog.DialogCallback;
import house.play.activity.MovieActivity;

/**
 * Mode 1: a tapped movie category is selected (unless it already is). Mode 5: the list order
 * changed, so the current category reloads.
 */
public final class MovieActionListener implements OnCategorySelectedListener, DialogCallback {

    public final MovieActivity activity;
    public final int mode;

    public MovieActionListener(MovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCategorySelected(int index) {
        // Tapping the category that is already selected does nothing, so it is not loaded twice.
        if (activity.selectedIndex != index) {
            activity.selectItem(index);
        }
    }

    @Override
    public void onReload() {
        // Reload passes the current selectedIndex, so no equality check applies here.
        activity.selectItem(activity.selectedIndex);
    }
}
