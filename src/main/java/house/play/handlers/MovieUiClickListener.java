/*
 * Turns a tap on one of MovieUiActivity's tiles into either a content load or a jump to another
 * screen; the tile is fixed by the mode passed in. Live TV, movies and series first check their
 * stored date: an empty one starts the matching load on the activity, and otherwise the screen
 * opens. Categories, multi-screen, catch-up and radio open only while hasLiveData is true. Logout
 * goes through a confirmation dialog, and the other tiles open without any check.
 */
package house.play.handlers;

import android.content.Intent;
import android.view.View;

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
import house.play.activity.ui.MovieUiActivity;
import helper.ActivityHelper;

public final class MovieUiClickListener implements View.OnClickListener {
    public final MovieUiActivity activity;
    /**
     * Mode selects the destination: 0 live, 1 movies, 2 series, 3 categories, 4 multi-screen, 5
     * notifications, 6 catch-up, 7 radio, 8 downloads, 9 profile, 10 logout, any other value
     * settings.
     */
    public final int mode;

    public MovieUiClickListener(MovieUiActivity movieUiActivity, int i) {
        this.mode = i;
        this.activity = movieUiActivity;
    }

    /**
     * Every branch returns straight after its one action, so a tap never both loads and navigates.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // An empty date starts the load and returns; only a non-empty date reaches the
                // screen below.
                if (activity.sharedPref.getDate("date_tv").isEmpty()) {
                    activity.loadLive();
                    return;
                }
                Intent intent = new Intent(activity, LiveTvActivity.class);
                // The live and movie screens get pageType "online"; the series screen below is
                // started with no extra at all.
                intent.putExtra("pageType", "online");
                activity.startActivity(intent);
                return;
            case 1:
                if (activity.sharedPref.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                    return;
                }
                Intent movieIntent = new Intent(activity, MovieActivity.class);
                movieIntent.putExtra("pageType", "online");
                activity.startActivity(movieIntent);
                return;
            case 2:
                if (activity.sharedPref.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                    return;
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                    return;
                }
            case 3: {
                int i = MovieUiActivity.INITIAL_VALUE;
                // When hasLiveData is false the tap is ignored: nothing loads and no message is
                // shown. Modes 4, 6 and 7 behave the same way.
                if (activity.hasLiveData()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            }
            case 4: {
                int i = MovieUiActivity.INITIAL_VALUE;
                if (activity.hasLiveData()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                    return;
                }
                return;
            }
            case 5: {
                int i = MovieUiActivity.INITIAL_VALUE;
                activity.getClass();
                // Notifications, downloads, profile and settings open without any date or data
                // check.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            }
            case 6: {
                int i = MovieUiActivity.INITIAL_VALUE;
                if (activity.hasLiveData()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                    return;
                }
                return;
            }
            case 7: {
                int i = MovieUiActivity.INITIAL_VALUE;
                if (activity.hasLiveData()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                    return;
                }
                return;
            }
            case 8: {
                int i = MovieUiActivity.INITIAL_VALUE;
                activity.getClass();
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            }
            case 9: {
                int i = MovieUiActivity.INITIAL_VALUE;
                activity.getClass();
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            }
            case 10: {
                int i = MovieUiActivity.INITIAL_VALUE;
                // Mode 10 only asks for confirmation here. MovieUiLogoutCallback mode 0 handles the
                // answer.
                ActivityHelper.showConfirmDialog(activity, new MovieUiLogoutCallback(activity, 0));
                return;
            }
            default: {
                int i = MovieUiActivity.INITIAL_VALUE;
                activity.getClass();
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            }
        }
    }
}
