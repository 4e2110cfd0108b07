/*
 * Drives RamadanActivity's movie, live and series progress bars from handler callbacks. Each
 * instance reposts itself on the handler for its section and stops once the counter reaches 100.
 * Modes 2, 3 and 4 also clear their section's stored date and call loadData on every tick. The
 * counters are activity fields shared with BackgroundTask modes 0 and 1, which stop at 50.
 */
package house.play.handlers;

import android.view.View;

import helper.AppHelper;

import house.play.R;
import house.play.activity.ui.RamadanActivity;

// Steps one of the activity's progress bars every 10 ms until it reaches 100.
public final class ProgressTicker implements Runnable {

    /**
     * Mode 0 is movies and 1 is live; 2 is live with reload, 3 movies with reload, 4 series with
     * reload, and any other value is series.
     */
    public final int mode;
    public final RamadanActivity activity;

    public ProgressTicker(RamadanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (activity.movieProgress < 100) {
                    activity.movieProgress++;
                    activity.movieProgressBar.setProgress(activity.movieProgress);
                    // Trace: from 98, a tick makes 99 and hides the section view and the bar. The
                    // next tick sets 100 on the hidden bar and reposts once more, and that run
                    // sees 100 and stops. A counter that starts at 99 or above never hides the
                    // views.
                    if(activity.movieProgress == 99){
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(this, 10);
                }
                break;
            case 1:
                if (activity.liveProgress < 100) {
                    activity.liveProgress++;
                    activity.liveProgressBar.setProgress(activity.liveProgress);
                    // The live section hides four views instead of one.
                    if(activity.liveProgress == 99){
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;
            case 2:
                if (activity.liveProgress < 100) {
                    activity.liveProgress++;
                    activity.liveProgressBar.setProgress(activity.liveProgress);
                    if(activity.liveProgress == 99){
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // The date is cleared before isDateEmpty reads it. This runs on every tick,
                    // not only at the end, and loadData always gets false as its last argument.
                    activity.sharedPref.clearDate("date_tv");
                    activity.loadData(AppHelper.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;
            case 3:
                if (activity.movieProgress < 100) {
                    activity.movieProgress++;
                    activity.movieProgressBar.setProgress(activity.movieProgress);
                    if(activity.movieProgress == 99){
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    activity.sharedPref.clearDate("date_movies");
                    activity.loadData(AppHelper.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", false);
                    activity.movieHandler.postDelayed(this, 10);

                }
                break;
            case 4:
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress++;
                    activity.seriesProgressBar.setProgress(activity.seriesProgress);
                    if(activity.seriesProgress == 99){
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    // Same per-tick clear and load as modes 2 and 3, here for "date_series".
                    activity.sharedPref.clearDate("date_series");
                    activity.loadData(AppHelper.isDateEmpty(activity.sharedPref, "date_series"), "date_series", false);
                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;
            default:
                // Mirrors mode 4 without clearing the date or loading data.
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress++;
                    activity.seriesProgressBar.setProgress(activity.seriesProgress);
                    if(activity.seriesProgress == 99){
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;
        }
    }

}
