/*
 * Handles both section downloads and the login refresh on the Christmas home. onStart shows the
 * dialog, the section overlays and an empty bar, and zeroes the counter. onComplete dismisses the
 * dialog. On success it posts a ChristmasProgressTask after 10 ms on the section's handler, stores
 * the date and refreshes the labels. On failure it removes the date and hides the bar. onLogin
 * serves only mode 1. Mode 0 is live, 2 series, and any other value falls to movies in both
 * onStart and onComplete.
 */
package house.play.handlers;

import android.content.SharedPreferences;
import helper.AppHelper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.R;
import house.play.activity.ui.ChristmasActivity;
import interfaces.AddListListener;
import interfaces.ProgressListener;
import item.AuthToken;
import item.UserSession;

/**
 * Load and login callback of the Christmas home screen. Mode 0 is live TV, 1 the login refresh,
 * 2 series and 3 (or any other) movies; each section uses its own bar, handler and date key.
 */
public final class ChristmasSyncCallback implements AddListListener, ProgressListener {

    public final ChristmasActivity activity;
    public final int mode;

    public ChristmasSyncCallback(ChristmasActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** Shows the dialog and the section's overlays, and empties its bar. The login shows nothing. */
    @Override
    public void onStart() {
        // Modes 0 and 2 are live and series; the default branch covers movies as mode 3 and any
        // unknown value.
        switch (mode) {
            case 0:
                activity.loadingDialog.show();
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                // The counter restarts at zero so the progress task posted on success begins from
                // an empty bar.
                activity.liveProgressCount = 0;
                reset(activity.liveProgress);
                break;
            case 1:
                // The login refresh shows no dialog, since onComplete never dismisses one for mode
                // 1.
                break;
            case 2:
                activity.loadingDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.serialsProgressCount = 0;
                reset(activity.serialsProgress);
                break;
            default:
                activity.loadingDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgressCount = 0;
                reset(activity.movieProgress);
                break;
        }
    }

    /**
     * "1": the section's bar runs to the end, its date is stored and shown. Otherwise the date
     * is removed, the bar hidden, and "3" shows the server's message, anything else the
     * connection error.
     */
    @Override
    public void onComplete(String success, String message) {
        // The login refresh reports through onLogin, so mode 1 is ignored here; a finishing
        // activity is ignored too, and its dialog stays as it was.
        if (mode == 1 || activity.isFinishing()) {
            return;
        }
        activity.loadingDialog.dismiss();
        // Same mapping as onStart's default: any mode except 0 and 2 is treated as movies.
        String key = mode == 0 ? "date_tv" : mode == 2 ? "date_series" : "date_movies";
        ProgressBar bar = mode == 0 ? activity.liveProgress : mode == 2 ? activity.serialsProgress : activity.movieProgress;
        if (success.equals("1")) {
            // Progress-task modes differ per section: live 1, series 5, movies 0.
            if (mode == 0) {
                activity.liveHandler.postDelayed(new ChristmasProgressTask(activity, 1), 10);
            } else if (mode == 2) {
                activity.serialsHandler.postDelayed(new ChristmasProgressTask(activity, 5), 10);
            } else {
                activity.movieHandler.postDelayed(new ChristmasProgressTask(activity, 0), 10);
            }
            activity.appSettings.setDate(key);
            // The empty check runs after setDate, so the label reflects what was just saved; false
            // is passed as firstTime.
            activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, key), key, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.appSettings.removeDate(key);
            // true is passed as firstTime on failure, the opposite of the success path.
            activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, key), key, true);
            // The bar is hidden only on failure; on success the posted task still uses it.
            bar.setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** An accepted login refresh stores the account and marks the user signed in. */
    @Override
    public void onLogin(String success, UserSession userSession, AuthToken authToken, String formats) {
        // Only a "1" result on a live activity stores the account; any other result leaves the
        // stored login as it was.
        if (!activity.isFinishing() && success.equals("1")) {
            activity.appSettings.setLoginDetails(userSession, authToken);
            SharedPreferences.Editor editor = activity.appSettings.prefsEditor;
            // The flag goes through appSettings' shared editor, and apply saves it asynchronously.
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    /**
     * Makes the section's bar visible at zero; shared by the three sections.
     */
    private static void reset(ProgressBar bar) {
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
    }
}
