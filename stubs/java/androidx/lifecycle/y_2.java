// Stand-in for androidx.lifecycle.y_2: app Runnables merged into one class parked in this
// package. Modes 17-25 are the home screens' loading ticks (the same role handlers.BackgroundTask
// modes 0-7 play for other themes): while a section loads, its bar fills by one every 20 ms and
// stops at 50; the load result then runs it on to 100.
package androidx.lifecycle;

import house.play.activity.ui.GlossyActivity;
import house.play.activity.ui.HalloweenActivity;
import house.play.activity.ui.MovieUiActivity;
import house.play.handlers.GlossyRequestListener;
import house.play.handlers.HalloweenCallbacks;
import house.play.handlers.MovieUiCallback;

public final class y_2 implements Runnable {
    public final Object target;
    public final int mode;

    public y_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 17: {
                GlossyActivity a = ((GlossyRequestListener) target).activity;
                if (a.liveProgress < 50) {
                    a.liveProgress++;
                    a.liveProgressBar.setProgress(a.liveProgress);
                    a.liveHandler.postDelayed(this, 20);
                }
                return;
            }
            case 18: {
                GlossyActivity a = ((GlossyRequestListener) target).activity;
                if (a.serialsProgress < 50) {
                    a.serialsProgress++;
                    a.serialsProgressBar.setProgress(a.serialsProgress);
                    a.serialsHandler.postDelayed(this, 20);
                }
                return;
            }
            case 19: {
                GlossyActivity a = ((GlossyRequestListener) target).activity;
                if (a.movieProgress < 50) {
                    a.movieProgress++;
                    a.movieProgressBar.setProgress(a.movieProgress);
                    a.movieHandler.postDelayed(this, 20);
                }
                return;
            }
            case 20: {
                HalloweenActivity a = ((HalloweenCallbacks) target).activity;
                if (a.liveProgressCount < 50) {
                    a.liveProgressCount++;
                    a.progressLive.setProgress(a.liveProgressCount);
                    a.handlerLive.postDelayed(this, 20);
                }
                return;
            }
            case 21: {
                HalloweenActivity a = ((HalloweenCallbacks) target).activity;
                if (a.serialsProgressCount < 50) {
                    a.serialsProgressCount++;
                    a.progressSeries.setProgress(a.serialsProgressCount);
                    a.handlerSeries.postDelayed(this, 20);
                }
                return;
            }
            case 22: {
                HalloweenActivity a = ((HalloweenCallbacks) target).activity;
                if (a.movieProgressCount < 50) {
                    a.movieProgressCount++;
                    a.progressMovies.setProgress(a.movieProgressCount);
                    a.handlerMovies.postDelayed(this, 20);
                }
                return;
            }
            case 23: {
                MovieUiActivity a = ((MovieUiCallback) target).activity;
                if (a.progressMovie < 50) {
                    a.progressMovie++;
                    a.pbMovie.setProgress(a.progressMovie);
                    a.handlerMovie.postDelayed(this, 20);
                }
                return;
            }
            case 24: {
                MovieUiActivity a = ((MovieUiCallback) target).activity;
                if (a.progressLive < 50) {
                    a.progressLive++;
                    a.pbLive.setProgress(a.progressLive);
                    a.handlerLive.postDelayed(this, 20);
                }
                return;
            }
            default: {
                MovieUiActivity a = ((MovieUiCallback) target).activity;
                if (a.progressSeries < 50) {
                    a.progressSeries++;
                    a.pbSeries.setProgress(a.progressSeries);
                    a.handlerSeries.postDelayed(this, 20);
                }
                return;
            }
        }
    }
}
