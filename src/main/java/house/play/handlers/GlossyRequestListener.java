/*
 * Handles the callbacks of add-list and login requests for a GlossyActivity, with the mode
 * choosing the content type: 0 is live, 2 is series, and any other value is movies. onStart shows
 * the progress dialog, reveals the section's views, resets its counter to 0 and posts a delayed
 * task. onRequestResult then dismisses the dialog and either records the list as added and starts
 * a GlossyProgressRunnable, or records it as removed and hides the bar. Both rely on the counters,
 * bars and handlers the activity holds.
 */
package house.play.handlers;

import android.content.SharedPreferences;
import helper.AppHelper;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.R;
import house.play.activity.ui.GlossyActivity;
import listeners.AddListListener;
import listeners.ProgressListener;
import item.AuthToken;
import item.UserSession;

public final class GlossyRequestListener implements AddListListener, ProgressListener {

    /**
     * Mode 1 makes onStart do nothing, but onRequestResult handles it as movies through its
     * default branch.
     */
    public final int mode;
    public final GlossyActivity activity;

    public GlossyRequestListener(GlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void doNothing() {}

    @Override
    public void onLoginResult(String status, UserSession session, AuthToken authToken, String message) {
        // The session is saved only while the activity is alive and the status is exactly "1"; any
        // other status leaves prefs untouched. status must not be null, since equals is called on
        // it.
        if (!activity.isFinishing() && status.equals("1")) {
            activity.prefs.saveSession(session, authToken);
            // The flag goes through the editor that prefs exposes and is written with apply, after
            // saveSession has already run.
            SharedPreferences.Editor editor = activity.prefs.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onStart() {
        switch (this.mode) {
            case 0:
                // The dialog shown here is dismissed in onRequestResult, but only if the activity
                // is not finishing by then.
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgressBar.setVisibility(View.VISIBLE);
                // The reset matters because GlossyProgressRunnable returns at once when the
                // counter is already 100; from 0 it runs the full 100 ticks.
                activity.liveProgress = 0;
                activity.liveProgressBar.setProgress(0);
                // The task is built from this listener and the number 17 and posted 20 ms later on
                // the live handler. The series and movie branches use 18 and 19.
                activity.liveHandler.postDelayed(new androidx.lifecycle.y_2(this, 17), 20);
                return;

            // Mode 1 shows no dialog and resets no counter.
            case 1:
                return;

            case 2:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.serialsProgressBar.setVisibility(View.VISIBLE);
                activity.serialsProgress = 0;
                activity.serialsProgressBar.setProgress(0);
                activity.serialsHandler.postDelayed(new androidx.lifecycle.y_2(this, 18), 20);
                break;

            default:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgressBar.setVisibility(View.VISIBLE);
                activity.movieProgress = 0;
                activity.movieProgressBar.setProgress(0);
                activity.movieHandler.postDelayed(new androidx.lifecycle.y_2(this, 19), 20);
        }
    }

    @Override
    public void onRequestResult(String status, String message) {
        switch (this.mode) {
            case 0:
                // A result that arrives while the activity is finishing is dropped, and prefs and
                // labels stay as they were.
                if (!this.activity.isFinishing()) {
                    this.activity.progressDialog.dismiss();
                    if (status.equals("1")) {
                        // The bar is set to the current counter, and the mode 0 tick chain then
                        // continues from that value up to 100.
                        this.activity.liveProgressBar.setProgress(this.activity.liveProgress);
                        this.activity.liveHandler.postDelayed(new GlossyProgressRunnable(this.activity, 0), 10);
                        // The mark is written before isDateEmpty is read, so the label refresh
                        // sees the new state. The failure path does the same with markRemoved and
                        // passes true instead of false.
                        this.activity.prefs.markAdded("date_tv");
                        this.activity.updateDateLabels(AppHelper.isDateEmpty(this.activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.activity.prefs.markRemoved("date_tv");
                    this.activity.updateDateLabels(AppHelper.isDateEmpty(this.activity.prefs, "date_tv"), "date_tv", true);
                    this.activity.liveProgressBar.setVisibility(View.GONE);
                    // Status "3" shows the server's own message through Toasty, and any other
                    // status that is not "1" shows the not-connected text. The removed mark is
                    // written in both cases.
                    if (status.equals("3")) {
                        Toasty.makeText(this.activity, Boolean.TRUE, message, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(this.activity, this.activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;

            case 2:
                if (!this.activity.isFinishing()) {
                    this.activity.progressDialog.dismiss();
                    if (status.equals("1")) {
                        // Series uses tick mode 4, which leaves preferences alone. Unlike the live
                        // branch, it does not set the bar's progress first.
                        this.activity.serialsHandler.postDelayed(new GlossyProgressRunnable(this.activity, 4), 10);
                        this.activity.prefs.markAdded("date_series");
                        this.activity.updateDateLabels(AppHelper.isDateEmpty(this.activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.activity.prefs.markRemoved("date_series");
                    this.activity.updateDateLabels(AppHelper.isDateEmpty(this.activity.prefs, "date_series"), "date_series", true);
                    this.activity.serialsProgressBar.setVisibility(View.GONE);
                    if (status.equals("3")) {
                        Toasty.makeText(this.activity, Boolean.TRUE, message, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(this.activity, this.activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;

            // Every mode other than 0 and 2, including 1, lands here and handles the result as a
            // movie list with tick mode 5.
            default:
                if (!this.activity.isFinishing()) {
                    this.activity.progressDialog.dismiss();
                    if (status.equals("1")) {
                        this.activity.movieHandler.postDelayed(new GlossyProgressRunnable(this.activity, 5), 10);
                        this.activity.prefs.markAdded("date_movies");
                        this.activity.updateDateLabels(AppHelper.isDateEmpty(this.activity.prefs, "date_movies"), "date_movies", false);
                        Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.activity.prefs.markRemoved("date_movies");
                    this.activity.updateDateLabels(AppHelper.isDateEmpty(this.activity.prefs, "date_movies"), "date_movies", true);
                    this.activity.movieProgressBar.setVisibility(View.GONE);
                    if (status.equals("3")) {
                        Toasty.makeText(this.activity, Boolean.TRUE, message, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(this.activity, this.activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
        }
    }
}
