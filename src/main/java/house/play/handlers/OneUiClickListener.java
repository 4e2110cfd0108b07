/*
 * Routes taps on OneUIActivity's menu entries either to a data load or to another screen, chosen
 * by the mode set at construction. Section entries check the stored load date for their section.
 * With no date they start the load; with a date they open the section or, for modes 3 to 5, offer
 * the stored-data dialog with a matching OneUiActionListener. Other entries open a screen
 * directly, and some do so only when canOpen() allows it.
 */
package house.play.handlers;

import android.content.Intent;
import android.view.View;

import helper.ActivityHelper;
import house.play.activity.CatchUpActivity;
import house.play.activity.CategoriesActivity;
import house.play.activity.DownloadActivity;
import house.play.activity.LiveTvActivity;
import house.play.activity.MovieActivity;
import house.play.activity.MultipleScreenActivity;
import house.play.activity.NotificationsActivity;
import house.play.activity.ProfileActivity;
import house.play.activity.RadioActivity;
import house.play.activity.SeriesActivity;
import house.play.activity.SettingActivity;
import house.play.activity.ui.OneUIActivity;

public final class OneUiClickListener implements View.OnClickListener {

    public final OneUIActivity activity;
    // Selects which menu entry this listener is attached to.
    public final int mode;

    public OneUiClickListener(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // An empty series date triggers loadSeries; once a date is stored, the same tap
                // opens SeriesActivity.
                if (activity.spHelper.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // When canOpen() returns false, the tap is ignored with no feedback from this
                // listener.
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                // Modes 3, 4 and 5 invert the check used by modes 13, 0 and the default branch: a
                // stored date opens the data dialog rather than the section screen.
                if (!activity.spHelper.getDate("date_tv").isEmpty()) {
                    ActivityHelper.showDataDialog(activity, "date_tv", new OneUiActionListener(activity, 2));
                } else {
                    activity.loadLiveTv();
                }
                break;
            case 4:
                if (!activity.spHelper.getDate("date_movies").isEmpty()) {
                    ActivityHelper.showDataDialog(activity, "date_movies", new OneUiActionListener(activity, 5));
                } else {
                    activity.loadMovies();
                }
                break;
            case 5:
                if (!activity.spHelper.getDate("date_series").isEmpty()) {
                    ActivityHelper.showDataDialog(activity, "date_series", new OneUiActionListener(activity, 7));
                } else {
                    activity.loadSeries();
                }
                break;
            case 6:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 7:
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 11:
                // Mode 11 asks for confirmation first; the confirmed action runs in
                // OneUiActionListener mode 0.
                ActivityHelper.showConfirmDialog(activity, new OneUiActionListener(activity, 0));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                if (activity.spHelper.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    // pageType "online" is passed to LiveTvActivity here and to MovieActivity in
                    // the default branch.
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            // Every mode above 13, and any negative one, lands here and is handled as the movies
            // entry.
            default:
                if (activity.spHelper.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
