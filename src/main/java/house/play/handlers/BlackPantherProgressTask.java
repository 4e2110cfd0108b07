package house.play.handlers;

import android.view.View;
import helper.AppHelper;

import house.play.R;
import house.play.activity.ui.BlackPantherActivity;

/**
 * The task steps a section counter by 1 every 10 ms until it reaches 100. Modes 0 and 1 drive live
 * TV, 2 and default drive movies, 3 and 4 drive series.
 */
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

        // The caller must reset the counter below 100 before posting. At 100 or more run does
        // nothing and never reposts.
        switch (mode) {
            case 0:
                BlackPantherActivity activity_0 = activity;
                if (activity_0.progressLive < 100) {
                    activity_0.progressLive++;
                    activity_0.pbLive.setProgress(activity_0.progressLive);

                    // From 0, the section views are hidden on the 99th run. The 100th run sets the
                    // bar to 100 and stops, about 100 × 10 ms = 1 s in all.
                    if (activity_0.progressLive == 99) {
                        activity_0.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity_0.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity_0.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity_0.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity_0.pbLive.setVisibility(View.GONE);
                    }
                    activity_0.handlerLive.postDelayed(this, 10);
                }
                break;

            case 1:
                BlackPantherActivity activity_1 = activity;
                if (activity_1.progressLive < 100) {
                    activity_1.progressLive++;
                    activity_1.pbLive.setProgress(activity_1.progressLive);
                    if (activity_1.progressLive == 99) {
                        activity_1.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity_1.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity_1.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity_1.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity_1.pbLive.setVisibility(View.GONE);
                    }

                    // Modes 1, 2 and 3 store the load date and refresh the load state on every
                    // step, 100 times per animation. Modes 0 and 4 and the default only animate.
                    activity_1.spHelper.setDate("date_tv");
                    activity_1.updateLoadState(AppHelper.isDateEmpty(activity_1.spHelper,"date_tv"),"date_tv",false);
                    activity_1.handlerLive.postDelayed(this, 10);
                }
                break;
            case 2:
                BlackPantherActivity activity_2 = activity;
                if (activity_2.progressMovie < 100) {
                    activity_2.progressMovie++;
                    activity_2.pbMovie.setProgress(activity_2.progressMovie);
                    if (activity_2.progressMovie == 99) {
                        activity_2.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity_2.pbMovie.setVisibility(View.GONE);
                    }
                    activity_2.spHelper.setDate("date_movies");
                    activity_2.updateLoadState(AppHelper.isDateEmpty(activity_2.spHelper,"date_movies"),"date_movies",false);
                    activity_2.handlerMovie.postDelayed(this, 10);
                }
                break;
            case 3:
                BlackPantherActivity activity_3 = activity;
                if (activity_3.progressSeries < 100) {
                    activity_3.progressSeries++;
                    activity_3.pbSeries.setProgress(activity_3.progressSeries);
                    if (activity_3.progressSeries == 99) {
                        activity_3.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity_3.pbSeries.setVisibility(View.GONE);
                    }
                    activity_3.spHelper.setDate("date_series");
                    activity_3.updateLoadState(AppHelper.isDateEmpty(activity_3.spHelper,"date_series"),"date_series",false);
                    activity_3.handlerSeries.postDelayed(this, 10);
                }
                break;
            case 4:
                BlackPantherActivity activity_4 = activity;
                if (activity_4.progressSeries < 100) {
                    activity_4.progressSeries++;
                    activity_4.pbSeries.setProgress(activity_4.progressSeries);
                    if (activity_4.progressSeries == 99) {
                        activity_4.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity_4.pbSeries.setVisibility(View.GONE);
                    }
                    activity_4.handlerSeries.postDelayed(this, 10);
                }
                break;
            default:
                BlackPantherActivity activity_5 = activity;
                if (activity_5.progressMovie < 100) {
                    activity_5.progressMovie++;
                    activity_5.pbMovie.setProgress(activity_5.progressMovie);
                    if (activity_5.progressMovie == 99) {
                        activity_5.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity_5.pbMovie.setVisibility(View.GONE);
                    }
                    activity_5.handlerMovie.postDelayed(this, 10);
                }
                break;
        }
    }
}
