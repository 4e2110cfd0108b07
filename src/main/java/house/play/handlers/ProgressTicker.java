package house.play.handlers;

import android.view.View;

import helper.AppHelper;

import house.play.R;
import house.play.activity.ui.RamadanActivity;

// Steps one of the activity's progress bars every 10 ms until it reaches 100.
public final class ProgressTicker implements Runnable {

    public final int mode;
    public final RamadanActivity activity;

    public ProgressTicker(RamadanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Even modes 0 and 1 and the default only animate. Modes 2, 3 and 4 also clear the stored
        // date and call loadData on every tick, so one run reloads up to 100 times.
        switch (mode) {
            case 0:
                RamadanActivity activity1 = activity;
                if (activity1.movieProgress < 100) {
                    activity1.movieProgress++;
                    activity1.movieProgressBar.setProgress(activity1.movieProgress);
                    // The section is hidden at 99, one tick before the last. The next tick sets
                    // 100, hides nothing and posts nothing, so the loop ends there.
                    if(activity1.movieProgress == 99){
                        activity1.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity1.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Each mode reposts on its own section's handler. Removing callbacks from that
                    // handler is what cancels the ticker.
                    activity1.movieHandler.postDelayed(this, 10);
                }
                break;
            case 1:
                RamadanActivity activity2 = activity;
                if (activity2.liveProgress < 100) {
                    activity2.liveProgress++;
                    activity2.liveProgressBar.setProgress(activity2.liveProgress);
                    if(activity2.liveProgress == 99){
                        // Live hides four tiles: live TV, EPG, catch-up and multiple screen.
                        activity2.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity2.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity2.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity2.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity2.liveProgressBar.setVisibility(View.GONE);
                    }
                    activity2.liveHandler.postDelayed(this, 10);
                }
                break;
            case 2:
                RamadanActivity activity3 = activity;
                if (activity3.liveProgress < 100) {
                    activity3.liveProgress++;
                    activity3.liveProgressBar.setProgress(activity3.liveProgress);
                    if(activity3.liveProgress == 99){
                        activity3.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity3.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity3.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity3.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity3.liveProgressBar.setVisibility(View.GONE);
                    }
                    // The date is cleared before the reload so that loadData reads no stale date.
                    activity3.sharedPref.clearDate("date_tv");
                    activity3.loadData(AppHelper.isDateEmpty(activity3.sharedPref, "date_tv"), "date_tv", false);
                    activity3.liveHandler.postDelayed(this, 10);
                }
                break;
            case 3:
                RamadanActivity activity4 = activity;
                if (activity4.movieProgress < 100) {
                    activity4.movieProgress++;
                    activity4.movieProgressBar.setProgress(activity4.movieProgress);
                    if(activity4.movieProgress == 99){
                        activity4.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity4.movieProgressBar.setVisibility(View.GONE);
                    }
                    activity4.sharedPref.clearDate("date_movies");
                    activity4.loadData(AppHelper.isDateEmpty(activity4.sharedPref, "date_movies"), "date_movies", false);
                    activity4.movieHandler.postDelayed(this, 10);

                }
                break;
            case 4:
                RamadanActivity activity5 = activity;
                if (activity5.seriesProgress < 100) {
                    activity5.seriesProgress++;
                    activity5.seriesProgressBar.setProgress(activity5.seriesProgress);
                    if(activity5.seriesProgress == 99){
                        activity5.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity5.seriesProgressBar.setVisibility(View.GONE);
                    }
                    activity5.sharedPref.clearDate("date_series");
                    activity5.loadData(AppHelper.isDateEmpty(activity5.sharedPref, "date_series"), "date_series", false);
                    activity5.seriesHandler.postDelayed(this, 10);
                }
                break;
            default:
                RamadanActivity activity6 = activity;
                if (activity6.seriesProgress < 100) {
                    activity6.seriesProgress++;
                    activity6.seriesProgressBar.setProgress(activity6.seriesProgress);
                    if(activity6.seriesProgress == 99){
                        activity6.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity6.seriesProgressBar.setVisibility(View.GONE);
                    }
                    activity6.seriesHandler.postDelayed(this, 10);
                }
                break;
        }
    }

}
