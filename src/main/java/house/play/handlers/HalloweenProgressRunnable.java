/*
 * Animates one of three progress bars on a HalloweenActivity. It steps a counter field on the
 * activity and reposts itself every 10 ms on that section's Handler. The mode picks the bar,
 * counter and Handler: 0 and 3 drive movies, 1 and 2 drive live TV, and 4 and any other value
 * drive series. Modes 2, 3 and 4 also save the section's date and refresh its label on every tick.
 * A run only does work while its counter is below 100, so the counter must be below 100 when the
 * runnable is first posted.
 */
package house.play.handlers;

import android.view.View;
import helper.AppHelper;

import house.play.R;
import house.play.activity.ui.HalloweenActivity;

public final class HalloweenProgressRunnable implements Runnable {
    public final HalloweenActivity activity;
    /**
     * Read on every run; because the same instance reposts itself, one mode holds for the whole
     * animation.
     */
    public final int mode;

    public HalloweenProgressRunnable(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Trace from 0: each run adds 1. The run that reaches 99 hides the views. The next
                // run reaches 100 and still reposts. The run after that sees 100 and stops, so
                // about 101 runs spaced at least 10 ms apart.
                if (activity.movieProgressCount < 100) {
                    activity.movieProgressCount++;
                    activity.movieProgressBar.setProgress(activity.movieProgressCount);
                    if (activity.movieProgressCount == 99) {
                        // The views are hidden at 99, not 100, so they disappear one tick before
                        // the bar would show full.
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // The chain ends only when a run finds the counter at 100 or more.
                    activity.movieHandler.postDelayed(this, 10);
                }
                break;
            case 1:
                if (activity.liveProgressCount < 100) {
                    activity.liveProgressCount++;
                    activity.liveTvProgressBar.setProgress(activity.liveProgressCount);
                    if (activity.liveProgressCount == 99) {
                        // The live section hides four views plus its bar, not one.
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);

                        activity.liveTvProgressBar.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;
            case 2:
                if (activity.liveProgressCount < 100) {
                    activity.liveProgressCount++;
                    activity.liveTvProgressBar.setProgress(activity.liveProgressCount);
                    if (activity.liveProgressCount == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);

                        activity.liveTvProgressBar.setVisibility(View.GONE);
                    }
                    // This runs on every tick rather than once at the end, so one animation saves
                    // the date about 100 times. The third argument false matches the success path
                    // in SportsActivityCallback, where failure passes true.
                    activity.prefs.saveDate("date_tv");
                    activity.updateDateLabels(AppHelper.isDateEmpty(activity.prefs, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;
            case 3:
                if (activity.movieProgressCount < 100) {
                    activity.movieProgressCount++;
                    activity.movieProgressBar.setProgress(activity.movieProgressCount);
                    if (activity.movieProgressCount == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Same per-tick save as mode 2, applied to the movie date and label.
                    activity.prefs.saveDate("date_movies");
                    activity.updateDateLabels(AppHelper.isDateEmpty(activity.prefs, "date_movies"), "date_movies", false);
                    activity.movieHandler.postDelayed(this, 10);
                }
                break;
            case 4:
                if (activity.serialsProgressCount < 100) {
                    activity.serialsProgressCount++;
                    activity.serialsProgressBar.setProgress(activity.serialsProgressCount);
                    if (activity.serialsProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    activity.prefs.saveDate("date_series");
                    activity.updateDateLabels(AppHelper.isDateEmpty(activity.prefs, "date_series"), "date_series", false);
                    activity.serialsHandler.postDelayed(this, 10);
                }
                break;
            // Any mode not listed, such as 5, ends up here: series animation without saving a
            // date.
            default:
                if (activity.serialsProgressCount < 100) {
                    activity.serialsProgressCount++;
                    activity.serialsProgressBar.setProgress(activity.serialsProgressCount);
                    if (activity.serialsProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    activity.serialsHandler.postDelayed(this, 10);
                }
                break;
        }
    }
}
