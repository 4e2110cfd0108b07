/*
 * Routes the series screen's toolbar clicks. 0 closes the screen, 1 opens the options menu with a
 * SeriesListener in action 4, and 2 opens search on the "Series" page. Any other code opens the
 * category filter for series.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import house.play.activity.FilterCategoriesActivity;
import house.play.activity.SearchActivity;
import house.play.activity.SeriesActivity;

import helper.ActivityHelper;

public final class SeriesClickListener implements View.OnClickListener {

    private final int action;
    private final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                ActivityHelper.showOptions(activity, 3, new SeriesListener(activity, 4));
                break;
            case 2:
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                searchIntent.putExtra("page", "Series");
                activity.startActivity(searchIntent);
                break;
            default:
                Intent filterIntent = new Intent(activity, FilterCategoriesActivity.class);
                filterIntent.putExtra("cat_type", "series");
                // The filter goes through resultLauncher so the chosen category is delivered back
                // to this screen.
                activity.resultLauncher.launch(filterIntent);
                break;
        }
    }
}
