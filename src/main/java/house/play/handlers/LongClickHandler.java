/*
 * Long-press handler for GlossyActivity: when the live, movie or series date is stored, it offers
 * a reload through a NavigationHandler whose mode 7, 3 or 4 loads live, movies or series on
 * refresh.
 */
package house.play.handlers;

import android.view.View;

import house.play.activity.ui.GlossyActivity;

import helper.ActivityHelper;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int mode;
    public final GlossyActivity activity;

    public LongClickHandler(GlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Mode 0 is live TV and mode 1 is movies; any other value handles series. With no stored
        // date, a long press does nothing.
        switch (mode) {
            case 0:
                if (!activity.sharedPref.getString("date_tv").isEmpty()) {
                    ActivityHelper.showReloadDialog(activity, "date_tv", new NavigationHandler(activity, 7));
                }
                break;
            case 1:
                if (!activity.sharedPref.getString("date_movies").isEmpty()) {
                    ActivityHelper.showReloadDialog(activity, "date_movies", new NavigationHandler(activity, 3));
                }
                break;
            default:
                if (!activity.sharedPref.getString("date_series").isEmpty()) {
                    ActivityHelper.showReloadDialog(activity, "date_series", new NavigationHandler(activity, 4));
                }
                break;
        }
        // Always returns false, so the long press is not reported as consumed.
        return false;
    }

}
