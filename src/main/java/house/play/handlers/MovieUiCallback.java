package house.play.handlers;

import android.content.SharedPreferences;
import helper.AppHelper;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import config.AppConfig;
import house.play.R;
import house.play.activity.ui.MovieUiActivity;
import image.LoadCallback;
import listeners.AddListListener;
import listeners.ListCallback;
import listeners.ProgressListener;
import item.AuthToken;
import item.UserSession;

import java.util.ArrayList;

/**
 * Single callback object shared by several listener interfaces. mode picks the screen section it
 * updates: in onAddResult 0 is movies, 1 is live TV and any other value is series.
 */
public final class MovieUiCallback implements AddListListener, ListCallback, LoadCallback, ProgressListener {

    public final MovieUiActivity activity;
    // Selects which section of the screen this callback updates.
    public final int mode;

    public MovieUiCallback(MovieUiActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemsLoaded(String success, ArrayList items) {
        MovieUiActivity a = activity;
        // The result can arrive after the screen has started closing, so views are left alone once
        // the activity is finishing.
        if (a.isFinishing()) return;
        a.findViewById(R.id.pb).setVisibility(View.GONE);
        // Only status "1" with at least one item replaces the shared list. Any other result keeps
        // the previous items and only hides the spinner. success must not be null because equals
        // is called on it.
        if (success.equals("1") && !items.isEmpty()) {
            // Clearing before addAll leaves only the new batch in the list, so a reload never
            // appends duplicates.
            if (!AppConfig.itemList.isEmpty()) {
                AppConfig.itemList.clear();
            }
            AppConfig.itemList.addAll(items);
            // Runs delayRunnable 20000 ms (20 s) later. This method does not cancel an earlier
            // post, so each successful load adds another one.
            a.delayHandler.postDelayed(a.delayRunnable, 20000);
            a.showItems();
        }
    }

    @Override
    public void hideProgress() {
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }

    @Override
    public void onLoginResult(String success, UserSession userInfo, AuthToken authToken, String msg) {
        MovieUiActivity a = activity;
        // Login details and the "islogged" flag are stored only for status "1". Any other status
        // is dropped without a message.
        if (a.isFinishing() || !success.equals("1")) return;
        a.spHelper.setLoginDetails(userInfo, authToken);
        // apply() writes the flag in the background, so a read right after this returns may still
        // see the old value.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) a.spHelper.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    @Override
    public void onAddResult(String response, String message) {

        // Each branch follows the same steps but has its own date key, handler and progress bar.
        // Those four must stay matched when a branch is edited.
        switch (mode) {
            case 0:
                MovieUiActivity activity_0 = activity;
                if (activity_0.isFinishing()) return;
                activity_0.progressDialog.dismiss();
                if (response.equals("1")) {
                    // The stored date marks the section as loaded and updateLoadState gets false.
                    // On failure the date is removed and it gets true.
                    activity_0.handlerMovie.postDelayed(new MovieUiProgressTask(activity_0, 1), 10);
                    activity_0.spHelper.setDate("date_movies");
                    activity_0.updateLoadState(AppHelper.isDateEmpty(activity_0.spHelper,"date_movies"),"date_movies",false);
                    Toast.makeText(activity_0, activity_0.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity_0.spHelper.removeDate("date_movies");
                    activity_0.updateLoadState(AppHelper.isDateEmpty(activity_0.spHelper,"date_movies"),"date_movies",true);
                    activity_0.pbMovie.setVisibility(View.GONE);
                    // Status "3" shows the server's own message. Every other failure shows the
                    // generic connection error.
                    if (response.equals("3")) {
                        Toasty.makeText(activity_0, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity_0, activity_0.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                MovieUiActivity activity_1  = activity;
                if (activity_1.isFinishing()) return;
                activity_1.progressDialog.dismiss();
                if (response.equals("1")) {
                    // Only the live TV branch pushes the current counter to its bar before
                    // restarting the animation.
                    activity_1.pbLive.setProgress(activity_1.progressLive);
                    activity_1.handlerLive.postDelayed(new MovieUiProgressTask(activity_1, 2), 10);
                    activity_1.spHelper.setDate("date_tv");
                    activity_1.updateLoadState(AppHelper.isDateEmpty(activity_1.spHelper,"date_tv"),"date_tv",false);
                    Toast.makeText(activity_1, activity_1.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity_1.spHelper.removeDate("date_tv");
                    activity_1.updateLoadState(AppHelper.isDateEmpty(activity_1.spHelper,"date_tv"),"date_tv",true);
                    activity_1.pbLive.setVisibility(View.GONE);
                    if (response.equals("3")) {
                        Toasty.makeText(activity_1, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity_1, activity_1.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                MovieUiActivity activity_2 = activity;
                if (activity_2.isFinishing()) return;
                activity_2.progressDialog.dismiss();
                if (response.equals("1")) {
                    activity_2.handlerSeries.postDelayed(new MovieUiProgressTask(activity_2, 0), 10);
                    activity_2.spHelper.setDate("date_series");
                    activity_2.updateLoadState(AppHelper.isDateEmpty(activity_2.spHelper,"date_series"),"date_series",false);
                    Toast.makeText(activity_2, activity_2.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity_2.spHelper.removeDate("date_series");
                    activity_2.updateLoadState(AppHelper.isDateEmpty(activity_2.spHelper,"date_series"),"date_series",true);
                    activity_2.pbSeries.setVisibility(View.GONE);
                    if (response.equals("3")) {
                        Toasty.makeText(activity_2, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity_2, activity_2.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {

        // In onStart, mode 2 only shows the general spinner and 4 does nothing. Mode 3 and
        // anything above 4 fall to the series branch.
        switch (mode) {
            case 0:
                MovieUiActivity activity_0 = activity;
                activity_0.progressDialog.show();
                activity_0.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity_0.pbMovie.setVisibility(View.VISIBLE);
                // The counter is reset to 0 before the 20 ms post, so the animation starts from an
                // empty bar rather than a leftover value.
                activity_0.progressMovie = 0;
                activity_0.pbMovie.setProgress(0);
                activity_0.handlerMovie.postDelayed(new androidx.lifecycle.y_2(this, 23), 20);
                break;
            case 1:
                MovieUiActivity activity_1 = activity;
                activity_1.progressDialog.show();
                activity_1.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity_1.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity_1.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity_1.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity_1.pbLive.setVisibility(View.VISIBLE);
                activity_1.progressLive = 0;
                activity_1.pbLive.setProgress(0);
                activity_1.handlerLive.postDelayed(new androidx.lifecycle.y_2(this, 24), 20);
                break;
            case 2:
                activity.findViewById(R.id.pb).setVisibility(View.VISIBLE);
                break;
            case 4:
                break;
            default:
                MovieUiActivity activity_2 = activity;
                activity_2.progressDialog.show();
                activity_2.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity_2.pbSeries.setVisibility(View.VISIBLE);
                activity_2.progressSeries = 0;
                activity_2.pbSeries.setProgress(0);
                activity_2.handlerSeries.postDelayed(new androidx.lifecycle.y_2(this, 25), 20);
                break;
        }
    }

    @Override
    public void onSuccess() {
        MovieUiActivity a = activity;
        // finishLoading runs before the spinner is hidden.
        MovieUiActivity.finishLoading(a);
        a.findViewById(R.id.pb).setVisibility(View.GONE);
    }
}
