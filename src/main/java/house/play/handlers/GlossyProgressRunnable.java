/*
 * Advances one of GlossyActivity's three loading bars (live, movie or series) by one step per run,
 * then reposts itself every 10 ms until its counter reaches 100. The counters, bars, handlers and
 * views all live on the shared activity. GlossyRequestListener resets a counter to 0 in onStart,
 * and after a successful request it posts this runnable with mode 0, 4 or 5. Modes 1 to 3 also
 * write the list's added mark on every tick.
 */
package house.play.handlers;

import android.view.View;
import helper.AppHelper;

import house.play.R;
import house.play.activity.ui.GlossyActivity;

/**
 * Each instance is bound to one activity and one mode, so the same object can be reposted to its
 * handler without being rebuilt.
 */
public final class GlossyProgressRunnable implements Runnable {

    /**
     * Picks the counter, bar, handler and views a run touches: 0 and 1 are live, 3 and 4 are
     * series, and 2 or any value outside 0 to 4 is movies.
     */
    public final int mode;
    public final GlossyActivity activity;

    public GlossyProgressRunnable(GlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Checking before the increment lets the chain end by itself: from 0, the 99th run
                // sets 99 and hides the views, the 100th sets 100 and reposts once more, and the
                // 101st sees 100 and returns.
                if (this.activity.liveProgress < 100) {
                    this.activity.liveProgress += 1;
                    this.activity.liveProgressBar.setProgress(this.activity.liveProgress);
                    // The views are hidden on the tick that sets 99, one before the last. A
                    // counter that is already past 99 skips this and leaves them visible.
                    if (this.activity.liveProgress == 99) {
                        this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        this.activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // Reposting this same instance through liveHandler is what schedules the next
                    // tick.
                    this.activity.liveHandler.postDelayed(this, 10);
                    return;
                }
                return;

            case 1:
                if (this.activity.liveProgress < 100) {
                    this.activity.liveProgress += 1;
                    this.activity.liveProgressBar.setProgress(this.activity.liveProgress);
                    if (this.activity.liveProgress == 99) {
                        this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        this.activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // Mode 1 writes the added mark and refreshes the labels on every tick, so a
                    // chain from 0 repeats these two calls 100 times with the same arguments.
                    this.activity.prefs.markAdded("date_tv");
                    this.activity.updateDateLabels(AppHelper.isDateEmpty(this.activity.prefs, "date_tv"), "date_tv", false);
                    this.activity.liveHandler.postDelayed(this, 10);
                    return;
                }
                return;

            case 2:
                // Modes 2 and 3 follow mode 1 for the movie and series counters, each with its own
                // preference key and handler.
                if (this.activity.movieProgress < 100) {
                    this.activity.movieProgress += 1;
                    this.activity.movieProgressBar.setProgress(this.activity.movieProgress);
                    if (this.activity.movieProgress == 99) {
                        this.activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        this.activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    this.activity.prefs.markAdded("date_movies");
                    this.activity.updateDateLabels(AppHelper.isDateEmpty(this.activity.prefs, "date_movies"), "date_movies", false);
                    this.activity.movieHandler.postDelayed(this, 10);
                    return;
                }
                return;

            case 3:
                if (this.activity.serialsProgress < 100) {
                    this.activity.serialsProgress += 1;
                    this.activity.serialsProgressBar.setProgress(this.activity.serialsProgress);
                    if (this.activity.serialsProgress == 99) {
                        this.activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        this.activity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    this.activity.prefs.markAdded("date_series");
                    this.activity.updateDateLabels(AppHelper.isDateEmpty(this.activity.prefs, "date_series"), "date_series", false);
                    this.activity.serialsHandler.postDelayed(this, 10);
                    return;
                }
                return;

            // Mode 4 is the series tick the listener starts after a successful series add. Unlike
            // mode 3, it leaves the preference marks alone, and the listener writes them once in
            // its own success path.
            case 4:
                if (this.activity.serialsProgress < 100) {
                    this.activity.serialsProgress += 1;
                    this.activity.serialsProgressBar.setProgress(this.activity.serialsProgress);
                    if (this.activity.serialsProgress == 99) {
                        this.activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        this.activity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    this.activity.serialsHandler.postDelayed(this, 10);
                    return;
                }
                return;

            // Any mode not listed, including the 5 that the listener passes, runs the movie tick
            // without preference writes. Once movieProgress reaches 100, control leaves the switch
            // and the method ends.
            default:
                if (this.activity.movieProgress < 100) {
                    this.activity.movieProgress += 1;
                    this.activity.movieProgressBar.setProgress(this.activity.movieProgress);
                    if (this.activity.movieProgress == 99) {
                        this.activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        this.activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    this.activity.movieHandler.postDelayed(this, 10);
                    return;
                }
        }
    }
}
