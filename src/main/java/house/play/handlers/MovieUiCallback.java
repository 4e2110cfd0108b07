/*
 * Applies the results of item loading, login, section add requests, progress starts and image
 * loads to MovieUiActivity's views and stored state. One instance serves several listener
 * interfaces; the mode given at construction matters only in onAddResult and onStart. There, 0
 * means movies, 1 live TV and other values series, with modes 2 and 4 special-cased in onStart.
 * onStart shows the progress dialog and resets the section bar. onAddResult dismisses that dialog
 * and then either stores the section date and restarts the bar through MovieUiProgressTask, or
 * clears the date.
 */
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
        // Callbacks arriving after the activity has started finishing are ignored, so the views of
        // a closing screen are not touched.
        if (activity.isFinishing()) return;
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
        // success must be non-null. Only "1" with at least one item replaces the list; otherwise
        // the shared list keeps its previous items and only the spinner is hidden.
        if (success.equals("1") && !items.isEmpty()) {
            // AppConfig.itemList is static and shared, so it is cleared and refilled in place.
            if (!AppConfig.itemList.isEmpty()) {
                AppConfig.itemList.clear();
            }
            AppConfig.itemList.addAll(items);
            // delayRunnable is scheduled 20000 ms (20 seconds) ahead before showItems draws the
            // list.
            activity.delayHandler.postDelayed(activity.delayRunnable, 20000);
            activity.showItems();
        }
    }

    @Override
    public void hideProgress() {
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }

    @Override
    public void onLoginResult(String success, UserSession userInfo, AuthToken authToken, String msg) {
        // Nothing is saved for a failed login. On success, the details and the islogged flag are
        // written, and apply() saves the flag asynchronously.
        if (activity.isFinishing() || !success.equals("1")) return;
        activity.spHelper.setLoginDetails(userInfo, authToken);
        SharedPreferences.Editor editor = activity.spHelper.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    @Override
    public void onAddResult(String response, String message) {

        switch (mode) {
            case 0:
                // The finishing check comes before dismiss, so the dialog of a closed screen is
                // not touched.
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                // Response "1" is success, "3" shows the message sent with the response, and any
                // other value shows the generic connection error.
                if (response.equals("1")) {
                    // The movie branch starts MovieUiProgressTask with mode 1, while the live TV
                    // and series branches below use modes 2 and 0.
                    activity.handlerMovie.postDelayed(new MovieUiProgressTask(activity, 1), 10);
                    activity.spHelper.setDate("date_movies");
                    activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper,"date_movies"),"date_movies",false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    // On failure the stored date is removed, updateLoadState receives true, and
                    // the bar is hidden without finishing its animation.
                    activity.spHelper.removeDate("date_movies");
                    activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper,"date_movies"),"date_movies",true);
                    activity.pbMovie.setVisibility(View.GONE);
                    if (response.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (response.equals("1")) {
                    // Only the live branch re-applies the current counter to its bar before
                    // restarting the animation.
                    activity.pbLive.setProgress(activity.progressLive);
                    activity.handlerLive.postDelayed(new MovieUiProgressTask(activity, 2), 10);
                    activity.spHelper.setDate("date_tv");
                    activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper,"date_tv"),"date_tv",false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.spHelper.removeDate("date_tv");
                    activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper,"date_tv"),"date_tv",true);
                    activity.pbLive.setVisibility(View.GONE);
                    if (response.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (response.equals("1")) {
                    activity.handlerSeries.postDelayed(new MovieUiProgressTask(activity, 0), 10);
                    activity.spHelper.setDate("date_series");
                    activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper,"date_series"),"date_series",false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.spHelper.removeDate("date_series");
                    activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper,"date_series"),"date_series",true);
                    activity.pbSeries.setVisibility(View.GONE);
                    if (response.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {

        switch (mode) {
            case 0:
                // Each section start resets its counter and bar to 0 before posting the follow-up
                // task 20 ms later on that section's handler.
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                activity.handlerMovie.postDelayed(new androidx.lifecycle.y_2(this, 23), 20);
                break;
            case 1:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLive.setVisibility(View.VISIBLE);
                activity.progressLive = 0;
                activity.pbLive.setProgress(0);
                activity.handlerLive.postDelayed(new androidx.lifecycle.y_2(this, 24), 20);
                break;
            // Mode 2 only shows the central spinner and mode 4 does nothing, so neither touches a
            // section bar or the dialog.
            case 2:
                activity.findViewById(R.id.pb).setVisibility(View.VISIBLE);
                break;
            case 4:
                break;
            // The default covers mode 3 and every other unlisted value, all treated as the series
            // section.
            default:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSeries.setVisibility(View.VISIBLE);
                activity.progressSeries = 0;
                activity.pbSeries.setProgress(0);
                activity.handlerSeries.postDelayed(new androidx.lifecycle.y_2(this, 25), 20);
                break;
        }
    }

    @Override
    public void onSuccess() {
        // onSuccess ends loading and hides the spinner regardless of mode.
        MovieUiActivity.finishLoading(activity);
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }
}
