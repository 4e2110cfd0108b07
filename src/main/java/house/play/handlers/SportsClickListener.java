/*
 * Dispatches taps on the SportsActivity home screen, with one listener per control keyed by mode.
 * A content tile opens its screen when prefs holds a date for that list, and loads the list
 * otherwise. A reload tile confirms through ActivityHelper's dialog with a SportsActionCallback.
 * The other modes open fixed screens, some gated by isLiveDataReady. The branches match
 * HalloweenClickListener's, with different callback modes.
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
import house.play.activity.ui.SportsActivity;

public final class SportsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 13 have their own branches; any other value acts as the live TV tile through the
     * default branch.
     */
    public final int mode;
    public final SportsActivity activity;

    public SportsClickListener(SportsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // With no stored movie date the tap calls loadMovieData; with one it opens
                // MovieActivity with pageType "online".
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
                // Categories, multiple screen, catch-up and radio need isLiveDataReady to return
                // true; otherwise the tap is ignored here.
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
                if (!this.activity.prefs.getDate("date_tv").isEmpty()) {
                    // Callback mode 7 has no branch of its own in SportsActionCallback and falls
                    // to its default, which calls loadLiveData, so confirming reloads the live
                    // list.
                    ActivityHelper.showReloadDialog(this.activity, "date_tv", new SportsActionCallback(this.activity, 7));
                } else {
                    this.activity.loadLiveData();
                }
                return;

            case 5:
                if (!this.activity.prefs.getDate("date_movies").isEmpty()) {
                    // In the callback, mode 5 calls loadMovieData.
                    ActivityHelper.showReloadDialog(this.activity, "date_movies", new SportsActionCallback(this.activity, 5));
                } else {
                    this.activity.loadMovieData();
                }
                return;

            case 6:
                if (!this.activity.prefs.getDate("date_series").isEmpty()) {
                    // In the callback, mode 3 calls loadSeriesData.
                    ActivityHelper.showReloadDialog(this.activity, "date_series", new SportsActionCallback(this.activity, 3));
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
                // The logout dialog gets callback mode 1. onLogout ignores the mode; only onAction
                // would read it, and there 1 falls to loadLiveData.
                ActivityHelper.showLogoutDialog(this.activity, new SportsActionCallback(this.activity, 1));
                return;

            case 13:
                this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
                return;

            default:
                // The default branch does for live TV what the movie tile does: it loads when no
                // date is stored, and otherwise opens LiveTvActivity with pageType "online".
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
