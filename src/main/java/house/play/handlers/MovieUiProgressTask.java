/*
 * Animates one section's progress bar on the MovieUi screen. The task re-posts itself on that
 * section's handler every 10 ms and adds one to the section's counter on each run, so a bar
 * starting at 0 finishes in about a second. The counter lives on the activity and is shared with
 * whatever resets it. The task stops re-posting once the counter reaches 100.
 */
package house.play.handlers;

import android.view.View;

import house.play.R;
import house.play.activity.ui.MovieUiActivity;

/**
 * Runs a MovieUi section's bar to 100 in 10 ms steps and hides it (with its overlays) at 99.
 * Mode 0 is series, 1 movies, 2 live TV.
 */
public final class MovieUiProgressTask implements Runnable {

    public final MovieUiActivity activity;
    public final int mode;

    public MovieUiProgressTask(MovieUiActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 1 or 2 falls to the last branch, so an unexpected mode animates the
        // series bar.
        if (mode == 2) {
            if (activity.progressLive < 100) {
                // Pre-increment means the bar shows the new value: a counter of 98 becomes 99
                // here, and the hide below fires in the same run.
                activity.pbLive.setProgress(++activity.progressLive);
                if (activity.progressLive == 99) {
                    activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                    activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                    activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                    activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                    activity.pbLive.setVisibility(View.GONE);
                }
                // Posting continues after the hide so the counter still reaches 100; the run at
                // 100 posts nothing, and the loop ends there.
                activity.handlerLive.postDelayed(this, 10);
            }
        } else if (mode == 1) {
            if (activity.progressMovie < 100) {
                activity.pbMovie.setProgress(++activity.progressMovie);
                if (activity.progressMovie == 99) {
                    activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                    activity.pbMovie.setVisibility(View.GONE);
                }
                activity.handlerMovie.postDelayed(this, 10);
            }
        } else if (activity.progressSeries < 100) {
            activity.pbSeries.setProgress(++activity.progressSeries);
            if (activity.progressSeries == 99) {
                activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                activity.pbSeries.setVisibility(View.GONE);
            }
            activity.handlerSeries.postDelayed(this, 10);
        }
    }
}
