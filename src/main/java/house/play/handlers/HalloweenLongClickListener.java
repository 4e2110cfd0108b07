/*
 * Handles a long press by offering to reload one content section of a HalloweenActivity, and only
 * when that section already has a stored date. Mode 0 covers live TV, 1 covers movies and any
 * other value covers series. Each branch builds a HalloweenActivityCallback whose mode makes
 * refreshSection reload the same section.
 */
package house.play.handlers;

import android.view.View;

import dialogs.DialogHelper;
import house.play.activity.ui.HalloweenActivity;

public final class HalloweenLongClickListener implements View.OnLongClickListener {
    public final HalloweenActivity activity;
    public final int mode;

    public HalloweenLongClickListener(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                // An empty stored date means the press shows no dialog at all.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(this.activity, "date_tv", new HalloweenActivityCallback(activity, 4));
                }
                break;
            case 1:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(this.activity, "date_movies", new HalloweenActivityCallback(activity, 7));
                }
                break;
            default:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(this.activity, "date_series", new HalloweenActivityCallback(activity, 3));
                }
                break;
        }
        // Returning false reports the long press as not consumed to the Android view system.
        return false;
    }
}
