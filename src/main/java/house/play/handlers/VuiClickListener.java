/*
 * Dispatches taps on a VUIActivity's menu tiles, with the mode fixed at construction choosing the
 * action. The series (0), live TV (13) and movie (default) tiles load their section while its
 * stored date is empty, and otherwise open its screen. Tiles 3, 4 and 5 do the reverse: with a
 * stored date they offer a reload dialog, and without one they load directly. Tiles 1, 2, 7 and 8
 * open their screens only when checkLiveData returns true; 6, 9, 11 and 12 open theirs every time,
 * and 10 shows the logout dialog.
 */
package house.play.handlers;

import android.content.Intent;
import android.view.View;

import dialogs.DialogHelper;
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
import house.play.activity.ui.VUIActivity;

public final class VuiClickListener implements View.OnClickListener {
    public final VUIActivity activity;
    public final int mode;

    public VuiClickListener(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // As a result, a tap never opens SeriesActivity until a series date has been
                // stored.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(this.activity, SeriesActivity.class));
                }
                break;
            case 1:
                // When checkLiveData returns false, the tap does nothing here.
                if (activity.checkLiveData()) {
                    activity.startActivity(new Intent(this.activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.checkLiveData()) {
                    activity.startActivity(new Intent(this.activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    // Callback mode 2 maps to loadLiveTv in VuiActivityCallback, so confirming the
                    // dialog reloads the section this tile covers.
                    DialogHelper.showReloadDialog(activity, "date_tv", new VuiActivityCallback(activity, 2));
                } else {
                    activity.loadLiveTv();
                }
                break;
            case 4:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    // Mode 7 is not a case in VuiActivityCallback; its default branch calls
                    // loadMovies.
                    DialogHelper.showReloadDialog(activity, "date_movies", new VuiActivityCallback(activity, 7));
                } else {
                    activity.loadMovies();
                }
                break;
            case 5:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    // Mode 5 maps to loadSeries there.
                    DialogHelper.showReloadDialog(activity, "date_series", new VuiActivityCallback(activity, 5));
                } else {
                    activity.loadSeries();
                }
                break;
            case 6:
                activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
                break;
            case 7:
                if (activity.checkLiveData()) {
                    activity.startActivity(new Intent(this.activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.checkLiveData()) {
                    activity.startActivity(new Intent(this.activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(new Intent(this.activity, DownloadActivity.class));
                break;
            case 10:
                // Mode 0 is passed only here; logout does not read it.
                DialogHelper.showLogoutDialog(this.activity, new VuiActivityCallback(activity, 0));
                break;
            case 11:
                activity.startActivity(new Intent(this.activity, ProfileActivity.class));
                break;
            case 12:
                activity.startActivity(new Intent(this.activity, SettingActivity.class));
                break;
            case 13:
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intent = new Intent(this.activity, LiveTvActivity.class);
                    // pageType "online" is sent to LiveTvActivity and MovieActivity, but
                    // SeriesActivity gets no extra.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            // Any mode outside 0 to 13 falls here and acts as the movie tile.
            default:
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(this.activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
