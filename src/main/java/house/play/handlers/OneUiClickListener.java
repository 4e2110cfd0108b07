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

/**
 * mode picks the menu entry. Values 0 to 13 are handled explicitly, and 14 or any out-of-range
 * value opens movies.
 */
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
                OneUIActivity activity_0 = activity;
                // With no stored date the section has not been loaded yet, so the click starts the
                // load instead of opening a screen that would be empty.
                if (activity_0.spHelper.getDate("date_series").isEmpty()) {
                    activity_0.loadSeries();
                } else {
                    activity_0.startActivity(new Intent(activity_0, SeriesActivity.class));
                }
                break;
            case 1:
                OneUIActivity activity_1 = activity;
                // Categories, multi-screen, catch-up and radio open only when canOpen() allows it.
                // Otherwise the click is ignored without feedback.
                if (activity_1.canOpen()) {
                    activity_1.startActivity(new Intent(activity_1, CategoriesActivity.class));
                }
                break;
            case 2:
                OneUIActivity activity_2 = activity;
                if (activity_2.canOpen()) {
                    activity_2.startActivity(new Intent(activity_2, MultipleScreenActivity.class));
                }
                break;
            case 3:
                OneUIActivity activity_3 = activity;
                // Once data exists, a tap shows the data dialog for that key. Otherwise it starts
                // the first load, the reverse order of the check above.
                if (!activity_3.spHelper.getDate("date_tv").isEmpty()) {
                    ActivityHelper.showDataDialog(activity_3, "date_tv", new OneUiActionListener(activity_3, 2));
                } else {
                    activity_3.loadLiveTv();
                }
                break;
            case 4:
                OneUIActivity activity_4 = activity;
                if (!activity_4.spHelper.getDate("date_movies").isEmpty()) {
                    ActivityHelper.showDataDialog(activity_4, "date_movies", new OneUiActionListener(activity_4, 5));
                } else {
                    activity_4.loadMovies();
                }
                break;
            case 5:
                OneUIActivity activity_5 = activity;
                if (!activity_5.spHelper.getDate("date_series").isEmpty()) {
                    ActivityHelper.showDataDialog(activity_5, "date_series", new OneUiActionListener(activity_5, 7));
                } else {
                    activity_5.loadSeries();
                }
                break;
            case 6:
                OneUIActivity activity_6 = activity;
                activity_6.startActivity(new Intent(activity_6, NotificationsActivity.class));
                break;
            case 7:
                OneUIActivity activity_7 = activity;
                if (activity_7.canOpen()) {
                    activity_7.startActivity(new Intent(activity_7, CatchUpActivity.class));
                }
                break;
            case 8:
                OneUIActivity activity_8 = activity;
                if (activity_8.canOpen()) {
                    activity_8.startActivity(new Intent(activity_8, RadioActivity.class));
                }
                break;
            case 9:
                OneUIActivity activity_9 = activity;
                activity_9.startActivity(new Intent(activity_9, DownloadActivity.class));
                break;
            case 10:
                OneUIActivity activity_10 = activity;
                activity_10.startActivity(new Intent(activity_10, ProfileActivity.class));
                break;
            case 11:
                OneUIActivity activity_11 = activity;
                // Nothing happens until the user confirms. The action runs in OneUiCallback mode
                // 0.
                ActivityHelper.showConfirmDialog(activity_11, new OneUiActionListener(activity_11, 0));
                break;
            case 12:
                OneUIActivity activity_12 = activity;
                activity_12.startActivity(new Intent(activity_12, SettingActivity.class));
                break;
            case 13:
                OneUIActivity activity_13 = activity;
                if (activity_13.spHelper.getDate("date_tv").isEmpty()) {
                    activity_13.loadLiveTv();
                } else {
                    Intent intent_13 = new Intent(activity_13, LiveTvActivity.class);
                    // Live TV and movies are opened with pageType "online". The series screen is
                    // opened without an extra.
                    intent_13.putExtra("pageType", "online");
                    activity_13.startActivity(intent_13);
                }
                break;
            default:
                OneUIActivity activity_14 = activity;
                if (activity_14.spHelper.getDate("date_movies").isEmpty()) {
                    activity_14.loadMovies();
                } else {
                    Intent intent_14 = new Intent(activity_14, MovieActivity.class);
                    intent_14.putExtra("pageType", "online");
                    activity_14.startActivity(intent_14);
                }
                break;
        }
    }
}
