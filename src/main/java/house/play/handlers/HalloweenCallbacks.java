/*
 * Drives the progress and stored-date UI of a HalloweenActivity while one of its content lists
 * loads, and saves login details when a login result arrives. The mode picks a section, which is
 * live TV, series or movies. onStart shows that section's views, zeroes its counter and bar and
 * posts a delayed task. onComplete dismisses the shared dialog, then either stamps the section's
 * date key and hands the bar to a HalloweenProgressRunnable, or clears the key and hides the bar.
 * All counters, bars, handlers and preferences belong to the activity; this class keeps only the
 * activity and the mode.
 */
package house.play.handlers;

import helper.AppHelper;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.R;
import house.play.activity.ui.HalloweenActivity;
import interfaces.AddListListener;
import interfaces.ProgressListener;
import item.AuthToken;
import item.UserSession;

public final class HalloweenCallbacks implements AddListListener, ProgressListener {
    /**
     * Owner of every view, counter, handler and preference object touched here, kept for the
     * lifetime of this callback.
     */
    public final HalloweenActivity activity;
    // 0: live TV, 1: no progress UI, 2: series, anything else: movies
    public final int mode;

    /**
     * The mode is fixed at construction, so one instance serves one section; tracking another
     * section needs a new instance.
     */
    public HalloweenCallbacks(HalloweenActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * Prepares one section before loading: it shows the dialog and the section's views, resets the
     * activity's counter and bar to 0 so the run starts fresh, then queues a task on that
     * section's handler 20 ms later.
     */
    @Override
    public void onStart() {
        switch (mode) {
            case 0: {
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.progressLive.setVisibility(View.VISIBLE);
                activity.liveProgressCount = 0;
                activity.progressLive.setProgress(0);
                // postDelayed never runs the task inside this call, so the task always sees the
                // views and the zeroed counter set above.
                activity.handlerLive.postDelayed(new androidx.lifecycle.y_2(this, 20), 20L);
                return;
            }
            // Mode 1 shows nothing and posts nothing, so any progress UI already on screen is left
            // as it is.
            case 1:
                break;
            case 2: {
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.progressSeries.setVisibility(View.VISIBLE);
                activity.serialsProgressCount = 0;
                activity.progressSeries.setProgress(0);
                activity.handlerSeries.postDelayed(new androidx.lifecycle.y_2(this, 21), 20L);
                break;
            }
            // Reached for mode 3 and for any value not listed, negatives included.
            default: {
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.progressMovies.setVisibility(View.VISIBLE);
                activity.movieProgressCount = 0;
                activity.progressMovies.setProgress(0);
                activity.handlerMovies.postDelayed(new androidx.lifecycle.y_2(this, 22), 20L);
                return;
            }
        }
    }

    /**
     * Saves the session and token and sets the "islogged" flag only when success is exactly "1"
     * and the activity is not finishing; every other code, "3" included, leaves stored login data
     * unchanged. A null success throws on equals.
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
     * Finishes a load for the mode's section. There is no case for 1, so mode 1 takes the movie
     * branch. "1" means success, "3" shows msg itself, and any other code shows the generic
     * not-connected text. Once the activity is finishing, nothing is dismissed, stored or shown.
     */
    @Override
    public void onComplete(String success, String msg) {
        switch (mode) {
            case 0: {
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (success.equals("1")) {
                        // Only the live branch copies the counter onto the bar before handing
                        // over: if the counter had reached 40, the bar jumps to 40 at once.
                        activity.progressLive.setProgress(activity.liveProgressCount);
                        // The follow-up goes to the same live handler that onStart used, 10 ms
                        // later.
                        activity.handlerLive.postDelayed(new HalloweenProgressRunnable(activity, 1), 10L);
                        // The date is stored before updateDateView reads it back through isDateEmpty, so
                        // the view shows the new value.
                        activity.sharedPref.setDate("date_tv");
                        activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the date is removed first, so isDateEmpty sees the cleared
                        // key and the view is refreshed with the error flag set to true.
                        activity.sharedPref.removeDate("date_tv");
                        activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", true);
                        // Only the bar is hidden; the four live views made visible in onStart keep
                        // their visibility.
                        activity.progressLive.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            // Code "3" shows the caller's msg text instead of a fixed string
                            // resource.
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
                        // Unlike the live branch, this branch does not set the series bar from its
                        // counter before posting.
                        activity.handlerSeries.postDelayed(new HalloweenProgressRunnable(activity, 5), 10L);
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
            // Handles mode 1 and every mode other than 0 and 2, all against the movie key, bar and
            // handler.
            default: {
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (success.equals("1")) {
                        activity.handlerMovies.postDelayed(new HalloweenProgressRunnable(activity, 0), 10L);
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
