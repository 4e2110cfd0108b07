/*
 * Lets a long press on the live, movie or series tile of a VUIActivity offer a reload, but only
 * once that section has a stored date. The dialog receives a VuiActivityCallback whose mode
 * matches the section.
 */
package house.play.handlers;

import android.view.View;

import house.play.activity.ui.VUIActivity;
import helper.ActivityHelper;

public final class VuiLongClickListener implements View.OnLongClickListener {
    public final VUIActivity activity;
    public final int mode;

    public VuiLongClickListener(VUIActivity vUIActivity, int i) {
        this.mode = i;
        this.activity = vUIActivity;
    }

    /**
     * Always returns false, so the long press counts as not handled. An empty date shows no dialog
     * at all. Modes are 0 live, 1 movies, and any other value series.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (mode) {
            case 0: {
                if (!activity.sharedPref.getDate("date_tv").isEmpty()) {
                    ActivityHelper.showReloadDialog(activity, "date_tv", new VuiActivityCallback(activity, 4));
                    return false;
                }
                return false;
            }
            case 1: {
                if (!activity.sharedPref.getDate("date_movies").isEmpty()) {
                    ActivityHelper.showReloadDialog(activity, "date_movies", new VuiActivityCallback(activity, 3));
                    return false;
                }
                return false;
            }
            default: {
                if (!activity.sharedPref.getDate("date_series").isEmpty()) {
                    ActivityHelper.showReloadDialog(activity, "date_series", new VuiActivityCallback(activity, 6));
                    return false;
                }
                return false;
            }
        }
    }
}
