/*
 * Handles taps on GlossyActivity's home tiles by action code; each code opens a screen, starts a
 * load, or shows a dialog. For live TV, movies and series, the stored date strings in sharedPref
 * choose the path. An empty date calls the activity's load method. Otherwise the screen opens, or
 * a reload dialog is shown with a NavigationHandler that reloads that section on refresh. Tiles
 * that need live data act only when isLiveReady returns true.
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
import house.play.activity.ui.GlossyActivity;

import helper.ActivityHelper;

/**
 * Holds a fixed action code; the activity serves both as the Context for intents and as the source
 * of loads and settings.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Codes 0 to 13 have their own cases; any other value, negative ones included, takes the
     * default live TV path.
     */
    public final int action;
    public final GlossyActivity activity;

    public ClickHandler(GlossyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Example: with "date_movies" empty, a tap calls loadMovies and opens nothing.
                // Once it holds any text, the tap opens MovieActivity with pageType "online".
                if (activity.sharedPref.getString("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    final Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            case 1:
                if (activity.sharedPref.getString("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 2:
                // Does nothing while isLiveReady returns false; the same gate guards codes 3, 8
                // and 9.
                if(activity.isLiveReady()){
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 3:
                if(activity.isLiveReady()){
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 4:
                if (!activity.sharedPref.getString("date_tv").isEmpty()) {
                                    // Opposite check to code 0: a stored date shows a reload
                                    // dialog whose NavigationHandler mode 2 calls loadLive on
                                    // refresh, and an empty date loads live content directly.
                                    // Codes 5 and 6 use modes 5 and 6, which reload movies and
                                    // series.
                                    ActivityHelper.showReloadDialog(activity, "date_tv", new NavigationHandler(activity, 2));
                                } else {
                                    activity.loadLive();
                                }
                break;
            case 5:
                if (!activity.sharedPref.getString("date_movies").isEmpty()) {
                                    ActivityHelper.showReloadDialog(activity, "date_movies", new NavigationHandler(activity, 5));
                                } else {
                                    activity.loadMovies();
                                }
                break;
            case 6:
                if (!activity.sharedPref.getString("date_series").isEmpty()) {
                                    ActivityHelper.showReloadDialog(activity, "date_series", new NavigationHandler(activity, 6));
                                } else {
                                    activity.loadSeries();
                                }
                break;
            case 7:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 8:
                if(activity.isLiveReady()){
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 9:
                if(activity.isLiveReady()){
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 11:
                // NavigationHandler mode 0 is passed here for its onLogout callback.
                ActivityHelper.showLogoutDialog(activity, new NavigationHandler(activity, 0));
                break;
            case 12:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            default:
                // Mirrors code 0, but for live TV with "date_tv".
                if (activity.sharedPref.getString("date_tv").isEmpty()) {
                                    activity.loadLive();
                                } else {
                                    final Intent intent = new Intent(activity, LiveTvActivity.class);
                                    intent.putExtra("pageType", "online");
                                    activity.startActivity(intent);
                                }
                break;
        }
    }

}
