/*
 * Connects a loader's start, login and completion events to the progress UI of a VUIActivity, one
 * content section per instance. onStart reveals the section, zeroes its counter and bar, and
 * schedules a BackgroundTask. onComplete closes the dialog. On success it stamps the section's
 * date and hands the bar to a VuiProgressRunnable, which counts it on to 100; on failure it clears
 * the date and hides the bar. All counters, bars, handlers and preferences belong to the activity.
 */
package house.play.handlers;

import helper.AppHelper;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.R;
import house.play.activity.ui.VUIActivity;
import interfaces.AddListListener;
import interfaces.ProgressListener;
import item.AuthToken;
import item.UserSession;

public final class VuiCallbacks implements AddListListener, ProgressListener {
    /**
     * Holds every field this class reads or writes; the callback itself keeps nothing besides this
     * reference and the mode.
     */
    public final VUIActivity activity;
    // 0: live TV, 1: no progress UI, 2: series, anything else: movies
    public final int mode;

    /**
     * The mode is fixed per instance, and the same number picks the same section in onStart and
     * onComplete, except for 1.
     */
    public VuiCallbacks(VUIActivity vUIActivity, int i) {
        this.mode = i;
        this.activity = vUIActivity;
    }

    /**
     * Mode 0 shows four live views, 2 shows the series view, and any other value except 1 shows
     * the movie view. Each branch resets its counter and bar to 0 and posts a BackgroundTask on
     * that section's handler 20 ms later.
     */
    @Override
    public final void onStart() {
        switch (mode) {
            case 0: {
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.progressLive.setVisibility(View.VISIBLE);
                activity.progressStatusLive = 0;
                activity.progressLive.setProgress(0);
                activity.handlerLive.postDelayed(new BackgroundTask(this, 5), 20L);
                return;
            }
            // Mode 1 does nothing here, yet onComplete still sends it down the movie branch.
            case 1:
                break;
            case 2: {
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.progressSeries.setVisibility(View.VISIBLE);
                activity.progressStatusSeries = 0;
                activity.progressSeries.setProgress(0);
                activity.handlerSeries.postDelayed(new BackgroundTask(this, 6), 20L);
                break;
            }
            default: {
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.progressMovies.setVisibility(View.VISIBLE);
                activity.progressStatusMovies = 0;
                activity.progressMovies.setProgress(0);
                activity.handlerMovies.postDelayed(new BackgroundTask(this, 7), 20L);
                return;
            }
        }
    }

    /**
     * Stores the session, the token and the "islogged" flag only for success "1" on an activity
     * that is not finishing; any other code leaves stored login data as it was.
     */
    @Override
    public void onLogin(String success, UserSession userSession, AuthToken authToken, String msg) {
        if (!activity.isFinishing()) {
            if (success.equals("1")) {
                activity.sharedPref.setLoginDetails(userSession, authToken);
                activity.sharedPref.editor.putBoolean("islogged", true);
                activity.sharedPref.editor.apply();
            }
        }
    }

    /**
     * Success "1" shows added_success, "3" shows msg, and anything else shows the not-connected
     * string; a null success throws when compared.
     */
    @Override
    public void onComplete(String success, String msg) {
        switch (mode) {
            case 0: {
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (success.equals("1")) {
                        // The bar first shows the counter reached so far. VuiProgressRunnable mode
                        // 1 then adds one every 10 ms from that value: from 40 it needs 60 steps,
                        // roughly 0.6 s, to reach 100, and it hides the live views at 99.
                        activity.progressLive.setProgress(activity.progressStatusLive);
                        activity.handlerLive.postDelayed(new VuiProgressRunnable(activity, 1), 10L);
                        // The stamp is written before isDateEmpty reads the key back, so the
                        // refreshed view reflects the new date.
                        activity.sharedPref.setDate("date_tv");
                        activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // Removing the key first makes isDateEmpty report it as cleared, and the
                        // view is refreshed with the error flag set to true.
                        activity.sharedPref.removeDate("date_tv");
                        activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", true);
                        // Only the bar is hidden; the section views made visible in onStart stay
                        // visible.
                        activity.progressLive.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            case 2: {
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (success.equals("1")) {
                        // VuiProgressRunnable mode 5 falls to its default case, which advances the
                        // series counter without stamping dates; the series bar is not set from
                        // its counter first.
                        activity.handlerSeries.postDelayed(new VuiProgressRunnable(activity, 5), 10L);
                        activity.sharedPref.setDate("date_series");
                        activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.sharedPref.removeDate("date_series");
                        activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_series"), "date_series", true);
                        activity.progressSeries.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            default: {
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (success.equals("1")) {
                        // Runnable mode 0 advances the movie counter without stamping; the date is
                        // stamped once, on the next line.
                        activity.handlerMovies.postDelayed(new VuiProgressRunnable(activity, 0), 10L);
                        activity.sharedPref.setDate("date_movies");
                        activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.sharedPref.removeDate("date_movies");
                        activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", true);
                        activity.progressMovies.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
        }
    }
}
