/*
 * Handles clicks on the filter screen with an action fixed at construction: 0 closes the activity,
 * and any other value opens dialog 1 through DialogHelper with a FilterCallback for that activity.
 */
package app.listeners;

import android.view.View;

import house.play.activity.FilterActivity;

import dialog.DialogHelper;

public final class FilterClickListener implements View.OnClickListener {

    public final FilterActivity activity;
    public final int action;

    public FilterClickListener(FilterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: activity.finish(); break;
            default: DialogHelper.show(activity, 1, new FilterCallback(activity, 0)); break;
        }
    }
}
