/*
 * Animates one of VUIActivity's three progress bars to 100 by adding one per step and reposting
 * itself on that section's handler every 10 ms. Once the counter hits 99 it hides the bar and the
 * section's views. The counter lives in the activity, so a run continues from whatever value it
 * already holds and stops without reposting once the value is 100 or more. Modes 2, 3 and 4 also
 * stamp the section's stored date and refresh its date view on every step; the other modes touch
 * only progress and visibility.
 */
package house.play.handlers;

import android.view.View;

import house.play.R;
import helper.AppHelper;
import house.play.activity.ui.VUIActivity;

public final class VuiProgressRunnable implements Runnable {
    /**
     * Source of the counters, bars, handlers and section views; every runnable on the same
     * activity shares these fields.
     */
    public final VUIActivity activity;
    /**
     * 0 movies, 1 live, 2 live with date stamp, 3 movies with date stamp, 4 series with date
     * stamp, and any other value series.
     */
    public final int mode;

    public VuiProgressRunnable(VUIActivity vUIActivity, int i) {
        this.mode = i;
        this.activity = vUIActivity;
    }

    // Advances one progress bar by a step and reposts itself until it reaches 100
    @Override // java.lang.Runnable
    public final void run() {
        // Trace from a counter of 97: the step to 98 reposts, the step to 99 hides the views and
        // reposts, and the step to 100 reposts once more. The next run sees 100 and ends. Starting
        // from 0, that is 100 increments, about one second of 10 ms gaps plus scheduling delay.
        switch (mode) {
            case 0: {
                int progress = activity.progressStatusMovies;
                if (progress < 100) {
                    int next = progress + 1;
                    activity.progressStatusMovies = next;
                    activity.progressMovies.setProgress(next);
                    // The views are hidden at 99, one step before the chain stops, and the bar
                    // still moves on to 100 while hidden.
                    if (activity.progressStatusMovies == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.progressMovies.setVisibility(View.GONE);
                    }
                    // Reposts this same instance, so the counter in the activity, not a local
                    // variable, carries the chain's position.
                    activity.handlerMovies.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 1: {
                // Mode 1 uses the live counter that mode 2 also advances, so two live chains
                // running at once would each add one per step.
                int progress = activity.progressStatusLive;
                if (progress < 100) {
                    int next = progress + 1;
                    activity.progressStatusLive = next;
                    activity.progressLive.setProgress(next);
                    if (activity.progressStatusLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.progressLive.setVisibility(View.GONE);
                    }
                    activity.handlerLive.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 2: {
                int progress = activity.progressStatusLive;
                if (progress < 100) {
                    int next = progress + 1;
                    activity.progressStatusLive = next;
                    activity.progressLive.setProgress(next);
                    if (activity.progressStatusLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.progressLive.setVisibility(View.GONE);
                    }
                    // Each step stores the date again and refreshes the view with the error flag
                    // set to false, so a chain that starts at 0 repeats this about 100 times.
                    activity.sharedPref.setDate("date_tv");
                    activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
                    activity.handlerLive.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 3: {
                int progress = activity.progressStatusMovies;
                if (progress < 100) {
                    int next = progress + 1;
                    activity.progressStatusMovies = next;
                    activity.progressMovies.setProgress(next);
                    if (activity.progressStatusMovies == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.progressMovies.setVisibility(View.GONE);
                    }
                    activity.sharedPref.setDate("date_movies");
                    activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", false);
                    activity.handlerMovies.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 4: {
                int progress = activity.progressStatusSeries;
                if (progress < 100) {
                    int next = progress + 1;
                    activity.progressStatusSeries = next;
                    activity.progressSeries.setProgress(next);
                    if (activity.progressStatusSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.progressSeries.setVisibility(View.GONE);
                    }
                    activity.sharedPref.setDate("date_series");
                    activity.updateDateView(AppHelper.isDateEmpty(activity.sharedPref, "date_series"), "date_series", false);
                    activity.handlerSeries.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            // Covers mode 5 and every value not listed above, all against the series counter and
            // views.
            default: {
                int progress = activity.progressStatusSeries;
                if (progress < 100) {
                    int next = progress + 1;
                    activity.progressStatusSeries = next;
                    activity.progressSeries.setProgress(next);
                    if (activity.progressStatusSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.progressSeries.setVisibility(View.GONE);
                    }
                    activity.handlerSeries.postDelayed(this, 10L);
                    return;
                }
                return;
            }
        }
    }
}
