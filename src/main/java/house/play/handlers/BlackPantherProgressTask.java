/*
 * Animates the section progress bars of BlackPantherActivity by advancing a counter one step per
 * run and reposting itself on that section's handler every 10 ms until the counter reaches 100.
 * The activity owns the counters, bars and handlers, and this task only reads and writes them, so
 * whoever posts it must reset the counter first. Modes 0 and 1 drive the live bar, 3 and 4 the
 * series bar, and 2 plus the default branch the movie bar. Modes 1, 2 and 3 also store the
 * section's load date and refresh its load state on every step.
 */
package house.play.handlers;

import android.view.View;
import helper.AppHelper;

import house.play.R;
import house.play.activity.ui.BlackPantherActivity;

public final class BlackPantherProgressTask implements Runnable {

    public final BlackPantherActivity activity;
    // Selects which progress bar is advanced and whether the load date is stored.
    public final int mode;

    public BlackPantherProgressTask(BlackPantherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                // The counter bounds the loop: once it reaches 100 the task stops reposting
                // itself. Starting from 0, that takes 100 runs, about one second at 10 ms each,
                // plus any handler delay.
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);

                    // The section views and bar are hidden on the step that sets the counter to
                    // 99, one step before the end. For example, 98 becomes 99 here and the views
                    // go; the next run takes it to 100, and the run after that finds 100 and
                    // exits.
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    // Reposting this same instance keeps its mode, so the loop continues on the
                    // same bar.
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;

            case 1:
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }

                    // The date is written on every step, not only at the end, and updateLoadState
                    // is called with false each time.
                    activity.spHelper.setDate("date_tv");
                    activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper,"date_tv"),"date_tv",false);
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            case 2:
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.spHelper.setDate("date_movies");
                    activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper,"date_movies"),"date_movies",false);
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
            case 3:
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    activity.spHelper.setDate("date_series");
                    activity.updateLoadState(AppHelper.isDateEmpty(activity.spHelper,"date_series"),"date_series",false);
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
            // Mode 4 and the default branch repeat the series and movie animations without
            // touching the stored dates.
            case 4:
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
            default:
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
        }
    }
}
