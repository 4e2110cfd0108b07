/*
 * Load callbacks for one OneUIActivity section, chosen by index: 0 is live TV, 2 is series, and
 * any other value is movies. onStart shows the loading dialog, reveals the section's overlay views
 * and resets its shared progress counter to 0. onAddResult then dismisses the dialog and either
 * starts a OneUiProgressTask that counts that counter up to 100 or rolls the section back on
 * failure. The order matters because the task continues from whatever value onStart left in the
 * counter. onLoginSuccess does not use the index.
 */
package house.play.handlers;

import android.content.SharedPreferences;
import helper.AppHelper;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.R;
import house.play.activity.ui.OneUIActivity;
import interfaces.AddListListener;
import interfaces.ProgressListener;
import item.AuthToken;
import item.UserSession;

public final class MovieHolder implements AddListListener, ProgressListener {

    public final int index;
    public final OneUIActivity activity;

    public MovieHolder(OneUIActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    private void doNothing() {
    }

    @Override
    public void onStart() {
        switch (index) {
            case 0 -> {
                // The overlays on the four live-related tiles become visible here;
                // OneUiProgressTask hides them again when the counter reaches 99.
                activity.loadingDialog.show();
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgress.setVisibility(View.VISIBLE);
                activity.liveProgressCount = 0;
                activity.liveProgress.setProgress(activity.liveProgressCount);
                // The runnable posted 20 ms later only checks isFinishing and calls doNothing, so
                // it changes no state.
                activity.liveHandler.postDelayed(() -> {
                    if (!activity.isFinishing()) {
                        doNothing();
                    }
                }, 20);
            }
            // Index 1 shows no dialog and resets no counter, but its onAddResult still takes the
            // movie branch.
            case 1 -> {
            }
            case 2 -> {
                activity.loadingDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.serialsProgress.setVisibility(View.VISIBLE);
                activity.serialsProgressCount = 0;
                activity.serialsProgress.setProgress(activity.serialsProgressCount);
                activity.serialsHandler.postDelayed(() -> {
                    if (!activity.isFinishing()) {
                        doNothing();
                    }
                }, 20);
            }
            default -> {
                activity.loadingDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgress.setVisibility(View.VISIBLE);
                activity.movieProgressCount = 0;
                activity.movieProgress.setProgress(activity.movieProgressCount);
                activity.movieHandler.postDelayed(() -> {
                    if (!activity.isFinishing()) {
                        doNothing();
                    }
                }, 20);
            }
        }
    }

    @Override
    public void onAddResult(String success, String message) {
        switch (index) {
            case 0 -> {
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                    // Only "1" counts as success. "3" shows the server's own message, and any
                    // other code shows the generic not-connected error. success must not be null,
                    // or equals throws.
                    if (success.equals("1")) {
                        // Pushes the current counter onto the bar before the task takes over.
                        // OneUiProgressTask index 1 then steps live TV up to 100 without touching
                        // date_tv, which is set once here.
                        activity.liveProgress.setProgress(activity.liveProgressCount);
                        activity.liveHandler.postDelayed(new OneUiProgressTask(activity, 1), 10);
                        activity.appSettings.setDate("date_tv");
                        activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // Failure removes the stored date, refreshes the status with true and
                        // hides only the bar; the overlay views shown in onStart keep their
                        // visibility.
                        activity.appSettings.removeDate("date_tv");
                        activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, "date_tv"), "date_tv", true);
                        activity.liveProgress.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            case 2 -> {
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                    if (success.equals("1")) {
                        // Task index 5 reaches OneUiProgressTask's default branch, which steps the
                        // series bar without writing a date.
                        activity.serialsHandler.postDelayed(new OneUiProgressTask(activity, 5), 10);
                        activity.appSettings.setDate("date_series");
                        activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.appSettings.removeDate("date_series");
                        activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, "date_series"), "date_series", true);
                        activity.serialsProgress.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            // Index 1 also lands here, so it reports a movie result even though its onStart did
            // nothing.
            default -> {
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                    if (success.equals("1")) {
                        // Task index 0 steps the movie bar without writing a date; date_movies is
                        // set once on the next line.
                        activity.movieHandler.postDelayed(new OneUiProgressTask(activity, 0), 10);
                        activity.appSettings.setDate("date_movies");
                        activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, "date_movies"), "date_movies", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.appSettings.removeDate("date_movies");
                        activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, "date_movies"), "date_movies", true);
                        activity.movieProgress.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLoginSuccess(String loginResp, UserSession userSession, AuthToken authToken, String message) {
        // Any response other than "1", or one that arrives after the activity began finishing,
        // leaves the stored login state untouched.
        if (!activity.isFinishing()) {
            if (loginResp.equals("1")) {
                activity.appSettings.setLoginDetails(userSession,authToken);
                // The islogged flag goes through the editor held by appSettings after
                // setLoginDetails; apply writes it asynchronously.
                SharedPreferences.Editor editor = activity.appSettings.prefsEditor;
                editor.putBoolean("islogged",true);
                editor.apply();
            }
        }
    }
}
