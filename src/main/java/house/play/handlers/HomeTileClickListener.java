/*
 * Click handler for the ChristmasActivity home tiles; the index picks the tile. For the three
 * content sections, an empty stored date runs that section's loader instead of opening its screen.
 * The reload tiles pass ActivityHelper.confirmReload a ChristmasActionListener whose index routes
 * reloadSection to the matching loader. The remaining tiles open their screens directly or behind
 * an isLiveTvReady check.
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
import house.play.activity.ui.ChristmasActivity;
import helper.ActivityHelper;

public final class HomeTileClickListener implements View.OnClickListener {

    public final int index;
    public final ChristmasActivity activity;

    public HomeTileClickListener(ChristmasActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                // Live TV opens with pageType "online" only once date_tv holds a value; with an
                // empty date the click starts loading instead.
                if (activity.appSettings.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intentC = new Intent(activity, LiveTvActivity.class);
                    intentC.putExtra("pageType", "online");
                    activity.startActivity(intentC);
                }
                return;
            }
            case 1: {
                if (activity.appSettings.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intentC = new Intent(activity, MovieActivity.class);
                    intentC.putExtra("pageType", "online");
                    activity.startActivity(intentC);
                }
                return;
            }
            case 2: {
                // Series follows the same rule but opens without a pageType extra.
                if (activity.appSettings.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    Intent intent = new Intent(activity, SeriesActivity.class);
                    activity.startActivity(intent);
                }
                return;
            }
            case 3: {
                // Categories, multi-screen, catch-up and radio open only when isLiveTvReady
                // returns true; otherwise the click does nothing.
                if (activity.isLiveTvReady()) {
                    Intent intent = new Intent(activity, CategoriesActivity.class);
                    activity.startActivity(intent);
                }
                return;
            }
            case 4: {
                if (activity.isLiveTvReady()) {
                    Intent intentM = new Intent(activity, MultipleScreenActivity.class);
                    activity.startActivity(intentM);
                }
                return;
            }
            case 5: {
                if (!activity.appSettings.getDate("date_tv").isEmpty()) {
                    // Listener index 7 falls to the default branch of
                    // ChristmasActionListener.reloadSection, which calls loadLiveTv. With no
                    // stored date, the load starts without asking for confirmation.
                    ActivityHelper.confirmReload(activity,"date_tv", new ChristmasActionListener(activity,7));
                } else {
                    activity.loadLiveTv();
                }
                return;
            }
            case 6: {
                if (!activity.appSettings.getDate("date_movies").isEmpty()) {
                    // Listener index 3 maps to loadMovies in reloadSection.
                    ActivityHelper.confirmReload(activity,"date_movies", new ChristmasActionListener(activity,3));
                } else {
                    activity.loadMovies();
                }
                return;
            }
            case 7: {
                if (!activity.appSettings.getDate("date_series").isEmpty()) {
                    // Listener index 2 maps to loadSeries in reloadSection.
                    ActivityHelper.confirmReload(activity,"date_series", new ChristmasActionListener(activity,2));
                } else {
                    activity.loadSeries();
                }
                return;
            }
            case 8: {
                // Notifications, downloads and profile open unconditionally.
                Intent mainIntent = new Intent(activity, NotificationsActivity.class);
                activity.startActivity(mainIntent);
                return;
            }
            case 9: {
                if (activity.isLiveTvReady()) {
                    Intent intentM = new Intent(activity, CatchUpActivity.class);
                    activity.startActivity(intentM);
                }
                return;
            }
            case 10: {
                if (activity.isLiveTvReady()) {
                    Intent mainIntent = new Intent(activity, RadioActivity.class);
                    activity.startActivity(mainIntent);
                }
                return;
            }
            case 11: {
                Intent mainIntent = new Intent(activity, DownloadActivity.class);
                activity.startActivity(mainIntent);
                return;
            }
            case 12: {
                Intent mainIntent = new Intent(activity, ProfileActivity.class);
                activity.startActivity(mainIntent);
                return;
            }
            case 13: {
                // The listener is passed as the logout callback, and its onLogout does not read
                // the index. Unlike the other cases, this one leaves the switch with break rather
                // than return.
                ActivityHelper.confirmLogout(activity,new ChristmasActionListener(activity,1));
                break;
            }
            default: {
                // Index 14 and above, as well as negative indices, open settings.
                Intent mainIntent = new Intent(activity, SettingActivity.class);
                activity.startActivity(mainIntent);
            }
        }
    }
}
