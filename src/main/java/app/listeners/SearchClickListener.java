/*
 * Serves the search screen's buttons: action 0 closes the screen, and any other action runs the
 * activity's search. Each button gets its own instance with a fixed action.
 */
package app.listeners;

import android.view.View;

import house.play.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final int action;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int action) {
        this.action = action;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.search();
                return;
        }
    }
}
