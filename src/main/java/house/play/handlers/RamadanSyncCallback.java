/*
 * Drives the Ramadan home screen through one section load. onStart shows the dialog, the section's
 * overlays and a bar reset to 0. onComplete dismisses the dialog, animates or hides the bar,
 * updates the section's stored date and reloads the screen. The same object serves as both the
 * start listener and the completion listener, so one mode picks the section for both calls.
 */
package house.play.handlers;

import android.view.View;
import helper.AppHelper;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.R;
import house.play.activity.ui.RamadanActivity;
import interfaces.AddListListener;
import interfaces.ProgressListener;

/**
 * Load callback of the Ramadan home screen. Mode 0 is live TV, 2 series and any other movies.
 * While a load runs, live TV and series bars creep to 50 (BackgroundTask 0 and 1); a finished
 * load runs the bar to the end (ProgressTicker) and stores the section's date.
 */
public final class RamadanSyncCallback implements AddListListener, ProgressListener {

    public final RamadanActivity activity;
    public final int mode;

    public RamadanSyncCallback(RamadanActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
        if (mode == 0) {
            activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
            // The counter is reset before the creeping task is posted, so the animation starts
            // from 0 and not from where a previous load stopped.
            activity.liveProgress = 0;
            reset(activity.liveProgressBar);
            activity.liveHandler.postDelayed(new BackgroundTask(this, 0), 20);
        } else if (mode == 2) {
            activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            activity.seriesProgress = 0;
            reset(activity.seriesProgressBar);
            activity.seriesHandler.postDelayed(new BackgroundTask(this, 1), 20);
        } else {
            activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
            activity.movieProgress = 0;
            reset(activity.movieProgressBar);
        }
    }

    /** "1": loaded; "3": message is the server's; anything else: not connected. */
    @Override
    public void onComplete(String success, String message) {
        // A result that arrives after the screen has begun closing is dropped, so no dialog, toast
        // or reload touches a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        // For example, mode 2 gives "date_series"; every mode other than 0 and 2 maps to the
        // movies key.
        String key = mode == 0 ? "date_tv" : mode == 2 ? "date_series" : "date_movies";
        if (success.equals("1")) {
            if (mode == 0) {
                activity.liveHandler.postDelayed(new ProgressTicker(activity, 1), 10);
            } else if (mode == 2) {
                activity.seriesHandler.postDelayed(new ProgressTicker(activity, 5), 10);
            } else {
                activity.movieHandler.postDelayed(new ProgressTicker(activity, 0), 10);
            }
            // On success the date is cleared and on failure it is removed; in both cases loadData
            // then reads back whether the key is empty, and its last argument is false on success
            // and true on failure.
            activity.sharedPref.clearDate(key);
            activity.loadData(AppHelper.isDateEmpty(activity.sharedPref, key), key, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.sharedPref.removeDate(key);
            activity.loadData(AppHelper.isDateEmpty(activity.sharedPref, key), key, true);
            (mode == 0 ? activity.liveProgressBar : mode == 2 ? activity.seriesProgressBar : activity.movieProgressBar)
                    .setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static void reset(ProgressBar bar) {
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
    }
}
