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
        MovieUiActivity a = activity;
        if (mode == 2) {
            if (a.progressLive < 100) {
                a.pbLive.setProgress(++a.progressLive);
                if (a.progressLive == 99) {
                    a.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                    a.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                    a.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                    a.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                    a.pbLive.setVisibility(View.GONE);
                }
                a.handlerLive.postDelayed(this, 10);
            }
        } else if (mode == 1) {
            if (a.progressMovie < 100) {
                a.pbMovie.setProgress(++a.progressMovie);
                if (a.progressMovie == 99) {
                    a.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                    a.pbMovie.setVisibility(View.GONE);
                }
                a.handlerMovie.postDelayed(this, 10);
            }
        } else if (a.progressSeries < 100) {
            a.pbSeries.setProgress(++a.progressSeries);
            if (a.progressSeries == 99) {
                a.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                a.pbSeries.setVisibility(View.GONE);
            }
            a.handlerSeries.postDelayed(this, 10);
        }
    }
}
