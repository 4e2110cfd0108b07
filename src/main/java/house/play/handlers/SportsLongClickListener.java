/*
 * Offers a reload on long press of the live, movie or series tile of SportsActivity, but only when
 * prefs already holds that list's date; otherwise the press does nothing.
 */
package house.play.handlers;

import android.view.View;

import helper.ActivityHelper;
import house.play.activity.ui.SportsActivity;

public final class SportsLongClickListener implements View.OnLongClickListener {

    /**
     * 0 is live, 1 is movies and any other value is series. The callback modes passed, 6, 2 and 4,
     * make SportsActionCallback call loadLiveData, loadMovieData and loadSeriesData.
     */
    public final int mode;
    public final SportsActivity activity;

    public SportsLongClickListener(SportsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Every path returns false, so the long click is never reported as consumed.
        switch (this.mode) {
            case 0:
                if (!this.activity.prefs.getDate("date_tv").isEmpty()) {
                    ActivityHelper.showReloadDialog(this.activity, "date_tv", new SportsActionCallback(this.activity, 6));
                    return false;
                }
                return false;

            case 1:
                if (!this.activity.prefs.getDate("date_movies").isEmpty()) {
                    ActivityHelper.showReloadDialog(this.activity, "date_movies", new SportsActionCallback(this.activity, 2));
                    return false;
                }
                return false;

            default:
                if (!this.activity.prefs.getDate("date_series").isEmpty()) {
                    ActivityHelper.showReloadDialog(this.activity, "date_series", new SportsActionCallback(this.activity, 4));
                    return false;
                }
                return false;
        }
    }
}
