/*
 * Tracks one section download on the BlackPanther home. onStart shows the dialog and the section
 * overlays, and sets the section's counter and bar to zero. onComplete dismisses the dialog. On
 * success it posts a BlackPantherProgressTask on the section's handler and stores the date. On
 * failure it removes the date, hides the bar and shows an error. KEYS, TASKS and bar() are all
 * indexed by type, which must be 0, 1 or 2.
 */
package house.play.handlers;

import android.view.View;
import helper.AppHelper;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.R;
import house.play.activity.ui.BlackPantherActivity;
import interfaces.AddListListener;
import interfaces.ProgressListener;

/**
 * Load callback of the BlackPanther home screen for content type 0 (live TV), 1 (movies) or 2
 * (series): the section's overlay and empty bar while it loads; a finished load runs the bar to
 * the end (BlackPantherProgressTask 0, default, 4) and stores the section's date.
 */
public final class BlackPantherSyncCallback implements AddListListener, ProgressListener {

    /**
     * Date key per type; a success stores it and a failure removes it.
     */
    private static final String[] KEYS = {"date_tv", "date_movies", "date_series"};
    /**
     * Progress-task mode per type: live posts task 0, movies 5, series 4.
     */
    private static final int[] TASKS = {0, 5, 4};

    public final BlackPantherActivity activity;
    public final int type;

    public BlackPantherSyncCallback(BlackPantherActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onStart() {
        // The dialog shows for every type and is dismissed in onComplete unless the activity is
        // finishing.
        activity.progressDialog.show();
        if (type == 0) {
            activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
            // Counters restart at zero so the progress task posted on success starts from an empty
            // bar.
            activity.progressLive = 0;
        } else if (type == 1) {
            activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
            activity.progressMovie = 0;
        } else {
            activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            activity.progressSeries = 0;
        }
        bar().setVisibility(View.VISIBLE);
        bar().setProgress(0);
    }

    /** "1": loaded; "3": message is the server's; anything else: not connected. */
    @Override
    public void onComplete(String success, String message) {
        // A finishing activity ignores the result: the dialog, the date and the bar are left
        // untouched.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        String key = KEYS[type];
        // success must not be null, since equals is called on it.
        if (success.equals("1")) {
            (type == 0 ? activity.handlerLive : type == 1 ? activity.handlerMovie : activity.handlerSeries)
                    .postDelayed(new BlackPantherProgressTask(activity, TASKS[type]), 10);
            activity.spHelper.setDate(key);
            // The empty check runs after setDate, so the labels show the stored state; false marks
            // this as not a first-time view.
            activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper, key), key, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // Removing the date marks the section as not downloaded.
            activity.spHelper.removeDate(key);
            activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper, key), key, true);
            // The bar is hidden only on failure; on success it stays visible for the posted task.
            bar().setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Picks the bar by the same 0, 1, other order used for the handlers.
     */
    private ProgressBar bar() {
        return type == 0 ? activity.pbLive : type == 1 ? activity.pbMovie : activity.pbSeries;
    }
}
