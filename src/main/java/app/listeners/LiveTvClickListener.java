/*
 * Routes the live TV screen's toolbar clicks by action code. 0 closes the screen, 1 opens the
 * options menu with a LiveTvListener in action 4, and 2 opens search. Any other code opens the
 * category filter, whose result comes back through the activity's resultLauncher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import house.play.activity.FilterCategoriesActivity;
import house.play.activity.LiveTvActivity;
import house.play.activity.SearchActivity;

import helper.ActivityHelper;

public final class LiveTvClickListener implements View.OnClickListener {

    private final int action;
    private final LiveTvActivity activity;

    public LiveTvClickListener(LiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                ActivityHelper.showOptions(activity, 1, new LiveTvListener(activity, 4));
                break;
            case 2:
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                // Search is told which source to query: "LivePlaylist" when the screen shows a
                // playlist, "Live" otherwise. pageType must not be null, since equals is called on
                // it.
                if (activity.pageType.equals("playlist")) {
                    searchIntent.putExtra("page", "LivePlaylist");
                } else {
                    searchIntent.putExtra("page", "Live");
                }
                activity.startActivity(searchIntent);
                break;
            default:
                Intent filterIntent = new Intent(activity, FilterCategoriesActivity.class);
                filterIntent.putExtra("cat_type", "live");
                // Launched through the registered launcher rather than startActivity, so the
                // chosen category is returned to the live screen.
                activity.resultLauncher.launch(filterIntent);
                break;
        }
    }
}
