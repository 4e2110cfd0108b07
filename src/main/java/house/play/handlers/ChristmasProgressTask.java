/*
 * Runnable that animates one ChristmasActivity section's progress bar. Each run adds 1 to the
 * activity's shared counter for that section and reposts itself on that section's Handler every 10
 * ms until the counter reaches 100. The index picks the section and whether each step also stamps
 * a date: 0 movies, 1 live TV, 2 live TV with date_tv, 3 movies with date_movies, 4 series with
 * date_series, and any other index series without a date. The task never resets the counter, so a
 * counter already at 100 ends the task on its first run.
 */
package house.play.handlers;

import android.view.View;
import helper.AppHelper;

import house.play.R;
import house.play.activity.ui.ChristmasActivity;

public final class ChristmasProgressTask implements Runnable {

    public final int index;

    public final ChristmasActivity activity;

    public ChristmasProgressTask(ChristmasActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    // Advances a section's progress bar one step and reschedules itself until it reaches 100.
    @Override
    public void run() {
        switch (index) {
            case 0 -> {
                // Trace from 0: the 99th pass sets 99 and hides the movie overlay and bar, the
                // 100th pass sets 100 and reposts, and the 101st pass fails this check and stops.
                // That is about one second at 10 ms per step, plus scheduling delay.
                if (activity.movieProgressCount < 100) {
                    activity.movieProgressCount = activity.movieProgressCount + 1;
                    activity.movieProgress.setProgress(activity.movieProgressCount);
                    if (activity.movieProgressCount==99){
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(this, 10);
                }
            }
            case 1 -> {
                // Same stepping for live TV. At 99 the overlays on all four live-related tiles are
                // hidden together with the bar.
                if (activity.liveProgressCount<100){
                    activity.liveProgressCount=activity.liveProgressCount+1;
                    activity.liveProgress.setProgress(activity.liveProgressCount);
                    if (activity.liveProgressCount==99){
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgress.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
            }
            case 2 -> {
                if (activity.liveProgressCount<100){
                    activity.liveProgressCount=activity.liveProgressCount+1;
                    activity.liveProgress.setProgress(activity.liveProgressCount);
                    if (activity.liveProgressCount==99){
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgress.setVisibility(View.GONE);
                    }
                    // This runs on every pass, not only the last, so a full run from 0 calls
                    // setDate and refreshDateStatus 100 times. The first argument tells
                    // refreshDateStatus whether date_tv is still empty according to
                    // AppHelper.isDateEmpty.
                    activity.appSettings.setDate("date_tv");
                    activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, "date_tv"),"date_tv",false);
                    activity.liveHandler.postDelayed(this, 10);
                }
            }
            case 3 -> {
                if (activity.movieProgressCount<100){
                    activity.movieProgressCount=activity.movieProgressCount+1;
                    activity.movieProgress.setProgress(activity.movieProgressCount);
                    if (activity.movieProgressCount==99){
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    // Movies with the same per-step date_movies stamping as the live TV case
                    // above.
                    activity.appSettings.setDate("date_movies");
                    activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, "date_movies"),"date_movies",false);
                    activity.movieHandler.postDelayed(this, 10);
                }
            }
            case 4 -> {
                if (activity.serialsProgressCount < 100) {
                    activity.serialsProgressCount = activity.serialsProgressCount + 1;
                    activity.serialsProgress.setProgress(activity.serialsProgressCount);
                    if (activity.serialsProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    // Series with per-step date_series stamping; the hidden overlay is vw_serials.
                    activity.appSettings.setDate("date_series");
                    activity.refreshDateStatus(AppHelper.isDateEmpty(activity.appSettings, "date_series"),"date_series",false);
                    activity.serialsHandler.postDelayed(this, 10);
                }
            }
            default -> {
                // Index 5 and any other unlisted index step the series bar without writing a date.
                if (activity.serialsProgressCount < 100) {
                    activity.serialsProgressCount = activity.serialsProgressCount + 1;
                    activity.serialsProgress.setProgress(activity.serialsProgressCount);
                    if (activity.serialsProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    activity.serialsHandler.postDelayed(this, 10);
                }
            }
        }
    }

}
