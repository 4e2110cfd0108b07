/*
 * Handles long presses on OneUIActivity's live TV, movie and series tiles by showing the
 * stored-data dialog for that section, wired to OneUiActionListener modes 6, 3 and 4. Mode 0 is
 * live TV, 1 is movies, and any other value is series.
 */
package house.play.handlers;

import android.view.View;

import helper.ActivityHelper;
import house.play.activity.ui.OneUIActivity;

public final class OneUiLongClickListener implements View.OnLongClickListener {

    public final OneUIActivity activity;
    // Selects which section tile this listener is attached to.
    public final int mode;

    public OneUiLongClickListener(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {

        switch (mode) {
            case 0:
                // Without a stored date for the section, the long press does nothing.
                if (!activity.spHelper.getDate("date_tv").isEmpty()) {
                    ActivityHelper.showDataDialog(activity, "date_tv", new OneUiActionListener(activity, 6));
                }
                break;
            case 1:
                if (!activity.spHelper.getDate("date_movies").isEmpty()) {
                    ActivityHelper.showDataDialog(activity, "date_movies", new OneUiActionListener(activity, 3));
                }
                break;
            default:
                if (!activity.spHelper.getDate("date_series").isEmpty()) {
                    ActivityHelper.showDataDialog(activity, "date_series", new OneUiActionListener(activity, 4));
                }
                break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
