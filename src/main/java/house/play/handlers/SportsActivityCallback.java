/*
 * Handles the progress and results of one content-loading request for a SportsActivity. The mode
 * picks the section, which sets the progress bar, counter, Handler and saved date used. onStart
 * shows the dialog and the section's views, resets the counter to 0 and posts a BackgroundTask
 * carrying this callback after 20 ms. onAddToListResult then closes the dialog. On result "1" it
 * saves the section's date and starts a SportsProgressRunnable to finish the bar; on any other
 * result it clears the date and hides the bar. loadPoster and onLoginResult act on the activity
 * the same way whatever the mode.
 */
package house.play.handlers;

import android.content.SharedPreferences;
import helper.AppHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.R;
import house.play.activity.ui.SportsActivity;
import images.ImageLoader;
import images.ImageRequest;
import listeners.AddListListener;
import listeners.ListCallback;
import listeners.ProgressListener;
import item.AuthToken;
import item.ContentItem;
import item.UserSession;
import helper.ActivityHelper;

import java.util.ArrayList;

public final class SportsActivityCallback implements AddListListener, ListCallback, ProgressListener {
    public final SportsActivity activity;
    // 0 = movies, 1 = live TV, anything else = series
    public final int mode;

    public SportsActivityCallback(SportsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void clearPending() {
    }

    private void cancelPending() {
    }

    /**
     * success is a status string: "1" means success, "3" shows the message passed in, and anything
     * else shows a generic not-connected error. A null success would throw NullPointerException at
     * equals.
     */
    @Override
    public void onAddToListResult(String success, String message) {
        switch (mode) {
            case 0:
                // When the result arrives after the activity has begun finishing, nothing runs, so
                // the dialog, date and bar are left as they were.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (success.equals("1")) {
                        // Runnable mode 0 only animates, so the date is saved once here rather
                        // than on every tick.
                        activity.movieHandler.postDelayed(new SportsProgressRunnable(activity, 0), 10);
                        activity.prefs.saveDate("date_movies");
                        activity.updateDateLabels(AppHelper.isDateEmpty(activity.prefs, "date_movies"), "date_movies", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // Failure removes the date and passes true to updateDateLabels, the
                        // opposite of the success branch.
                        activity.prefs.removeDate("date_movies");
                        activity.updateDateLabels(AppHelper.isDateEmpty(activity.prefs, "date_movies"), "date_movies", true);
                        activity.movieProgressBar.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 1:
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();

                    if (success.equals("1")) {
                        // Only the live TV branch pushes the counter to the bar before posting.
                        // onStart set the counter to 0, so the bar shows 0 unless something has
                        // advanced it since.
                        activity.liveTvProgressBar.setProgress(activity.liveProgressCount);
                        activity.liveHandler.postDelayed(new SportsProgressRunnable(activity, 1), 10);
                        activity.prefs.saveDate("date_tv");
                        activity.updateDateLabels(AppHelper.isDateEmpty(activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_tv");
                        activity.updateDateLabels(AppHelper.isDateEmpty(activity.prefs, "date_tv"), "date_tv", true);
                        activity.liveTvProgressBar.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (success.equals("1")) {
                        // Series posts runnable mode 5, which reaches SportsProgressRunnable's
                        // default branch: series animation with no date save.
                        activity.serialsHandler.postDelayed(new SportsProgressRunnable(activity, 5), 10);
                        activity.prefs.saveDate("date_series");
                        activity.updateDateLabels(AppHelper.isDateEmpty(activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_series");
                        activity.updateDateLabels(AppHelper.isDateEmpty(activity.prefs, "date_series"), "date_series", true);
                        activity.serialsProgressBar.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        // Modes 2 and 3 fall through to an empty case and start nothing; only 0, 1 and the default
        // show the dialog and post a task.
        switch (mode) {
            case 0:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgressBar.setVisibility(View.VISIBLE);
                // SportsProgressRunnable only steps while the counter is below 100, so this reset
                // is what lets a later load animate again.
                activity.movieProgressCount = 0;
                activity.movieProgressBar.setProgress(activity.movieProgressCount);
                // The number given to BackgroundTask differs by section: 2 for movies, 3 for live
                // TV and 4 for series.
                activity.movieHandler.postDelayed(new BackgroundTask(this, 2), 20);
                break;

            case 1:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveTvProgressBar.setVisibility(View.VISIBLE);
                activity.liveProgressCount = 0;
                activity.liveTvProgressBar.setProgress(activity.liveProgressCount);
                // Posted on the live TV Handler, the same one the later progress runnable uses for
                // this section.
                activity.liveHandler.postDelayed(new BackgroundTask(this, 3), 20);
                break;

            case 2:

            case 3:
                break;

            default:
                activity.progressDialog.show();
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.serialsProgressBar.setVisibility(View.VISIBLE);
                activity.serialsProgressCount = 0;
                activity.serialsProgressBar.setProgress(activity.serialsProgressCount);
                activity.serialsHandler.postDelayed(new BackgroundTask(this, 4), 20);
                break;
        }
    }

    @Override
    public void loadPoster(String success, ArrayList<ContentItem> arrayList) {
        // A status other than "1", or an empty list, leaves the poster unchanged. Only the first
        // item's imageUrl is used.
        if (!activity.isFinishing() && success.equals("1") && !arrayList.isEmpty()) {
            ImageView iv_poster_1 = activity.findViewById(R.id.iv_poster_1);
            // The same size is used for width and height below, so the requested image is square.
            int width = ActivityHelper.getImageSize(activity);

            ImageRequest requestBuilder = ImageLoader.getInstance().load(arrayList.get(0).imageUrl);
                requestBuilder.width(width);
                requestBuilder.height(width);
                requestBuilder.into(iv_poster_1, null);
        }
    }

    /**
     * On "1" this stores the session and token, then sets the "islogged" flag through the shared
     * editor. apply writes the flag asynchronously. Other results, or a finishing activity, change
     * nothing.
     */
    @Override
    public void onLoginResult(String success, UserSession userSession, AuthToken loginData, String msg) {
        if (!activity.isFinishing()) {
            if (success.equals("1")) {
                activity.prefs.setLoginDetails(userSession, loginData);
                SharedPreferences.Editor editor = activity.prefs.editor;
                editor.putBoolean("islogged", true);
                editor.apply();
            }
        }
    }
}
