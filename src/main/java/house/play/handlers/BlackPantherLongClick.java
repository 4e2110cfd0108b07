/*
 * Handles long presses on the live TV, movie and series tiles of BlackPantherActivity by offering
 * the stored-data dialog for the matching section. Mode 0 maps to date_tv, 1 to date_movies and
 * any other value to date_series, each with its own BlackPantherCallback mode.
 */
package house.play.handlers;

import android.view.View;

import helper.ActivityHelper;
import house.play.activity.ui.BlackPantherActivity;

public final class BlackPantherLongClick implements View.OnLongClickListener {

    public final BlackPantherActivity activity;
    // Selects which section tile this listener is attached to.
    public final int mode;

    public BlackPantherLongClick(BlackPantherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {

        switch (mode) {
            case 0:
                // The dialog appears only when a load date is stored for the section; with an
                // empty date the long press does nothing.
                if (!activity.spHelper.getDate("date_tv").isEmpty()) {
                    ActivityHelper.showDataDialog(activity, "date_tv", new BlackPantherCallback(activity, 5));
                }
                break;
            case 1:
                if (!activity.spHelper.getDate("date_movies").isEmpty()) {
                    ActivityHelper.showDataDialog(activity, "date_movies", new BlackPantherCallback(activity, 4));
                }
                break;
            default:
                if (!activity.spHelper.getDate("date_series").isEmpty()) {
                    ActivityHelper.showDataDialog(activity, "date_series", new BlackPantherCallback(activity, 6));
                }
                break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
