/*
 * Long-press handler for the three ChristmasActivity content tiles: 0 is live TV, 1 is movies and
 * any other index is series. It offers a confirmed reload only when the section already has a
 * stored date; otherwise the press does nothing.
 */
package house.play.handlers;

import android.view.View;

import house.play.activity.ui.ChristmasActivity;
import helper.ActivityHelper;

public final class HomeTileLongClickListener implements View.OnLongClickListener {

    public final int index;
    public final ChristmasActivity activity;

    public HomeTileLongClickListener(ChristmasActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (index) {
            case 0: {
                if (!activity.appSettings.getDate("date_tv").isEmpty()) {
                    // Listener index 4 routes reloadSection to loadLiveTv, 5 to loadMovies and 6
                    // to loadSeries.
                    ActivityHelper.confirmReload(activity,"date_tv", new ChristmasActionListener(activity,4));
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
            case 1: {
                if (!activity.appSettings.getDate("date_movies").isEmpty()) {
                    ActivityHelper.confirmReload(activity, "date_movies", new ChristmasActionListener(activity,5));
                }
                return false;
            }
            default: {
                if (!activity.appSettings.getDate("date_series").isEmpty()) {
                    ActivityHelper.confirmReload(activity,"date_series", new ChristmasActionListener(activity,6));
                }
                return false;
            }
        }
    }
}
