/*
 * Routes taps on the HalloweenActivity home screen by mode. A content tile opens its screen when
 * prefs holds a date for that list, and starts a load otherwise. A reload tile asks before
 * reloading data it already has. The remaining modes open fixed screens or the logout dialog, and
 * those needing live data are gated by isLiveDataReady. Dialog answers come back through a
 * HalloweenActivityCallback built with the mode passed here.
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
import house.play.activity.ui.HalloweenActivity;

public final class HalloweenClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 13 have their own branches, and any other value, such as
     * 14 or -1, acts as the live TV tile.
     */
    public final int mode;
    public final HalloweenActivity activity;

    public HalloweenClickListener(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // An empty movie date means no movie list is stored yet, so the tap loads it. Once
                // a date is stored, MovieActivity opens with pageType "online".
                if (this.activity.prefs.getDate("date_movies").isEmpty()) {
                    this.activity.loadMovieData();
                } else {
                    Intent intent = new Intent(this.activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    this.activity.startActivity(intent);
                }
                return;

            case 1:
                if (this.activity.prefs.getDate("date_series").isEmpty()) {
                    this.activity.loadSeriesData();
                } else {
                    this.activity.startActivity(new Intent(this.activity, SeriesActivity.class));
                }
                return;

            case 2:
                // Categories, multiple screen, catch-up and radio open only when isLiveDataReady
                // returns true; otherwise the tap does nothing here.
                if (this.activity.isLiveDataReady()) {
                    this.activity.startActivity(new Intent(this.activity, CategoriesActivity.class));
                }
                return;

            case 3:
                if (this.activity.isLiveDataReady()) {
                    this.activity.startActivity(new Intent(this.activity, MultipleScreenActivity.class));
                }
                return;

            case 4:
                // The reload branches invert the content branches. With a stored date they confirm
                // through the reload dialog, passing callback modes 5, 6 and 2 for live, movies
                // and series. With no date they start the load at once.
                if (!this.activity.prefs.getDate("date_tv").isEmpty()) {
                    ActivityHelper.showReloadDialog(this.activity, "date_tv", new HalloweenActivityCallback(this.activity, 5));
                } else {
                    this.activity.loadLiveData();
                }
                return;

            case 5:
                if (!this.activity.prefs.getDate("date_movies").isEmpty()) {
                    ActivityHelper.showReloadDialog(this.activity, "date_movies", new HalloweenActivityCallback(this.activity, 6));
                } else {
                    this.activity.loadMovieData();
                }
                return;

            case 6:
                if (!this.activity.prefs.getDate("date_series").isEmpty()) {
                    ActivityHelper.showReloadDialog(this.activity, "date_series", new HalloweenActivityCallback(this.activity, 2));
                } else {
                    this.activity.loadSeriesData();
                }
                return;

            case 7:
                this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
                return;

            case 8:
                if (this.activity.isLiveDataReady()) {
                    this.activity.startActivity(new Intent(this.activity, CatchUpActivity.class));
                }
                return;

            case 9:
                if (this.activity.isLiveDataReady()) {
                    this.activity.startActivity(new Intent(this.activity, RadioActivity.class));
                }
                return;

            case 10:
                this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
                return;

            case 11:
                this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
                return;

            case 12:
                // Logout goes through a confirmation dialog with callback mode 0; nothing is
                // cleared in this branch.
                ActivityHelper.showLogoutDialog(this.activity, new HalloweenActivityCallback(this.activity, 0));
                return;

            case 13:
                this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
                return;

            default:
                // The default branch is the live TV tile: it loads live data when none is stored,
                // and otherwise opens LiveTvActivity with pageType "online".
                if (this.activity.prefs.getDate("date_tv").isEmpty()) {
                    this.activity.loadLiveData();
                } else {
                    Intent intent = new Intent(this.activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    this.activity.startActivity(intent);
                }
        }
    }
}
