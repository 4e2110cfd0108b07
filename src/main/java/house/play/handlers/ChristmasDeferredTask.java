/*
 * Delayed job for ChristmasActivity: index 0 updates the snowfall, and any other index hands the
 * activity to ActivityHelper.handleDeferred.
 */
package house.play.handlers;

import house.play.activity.ui.ChristmasActivity;
import helper.ActivityHelper;

public final class ChristmasDeferredTask implements Runnable {

    public final int index;

    public final ChristmasActivity activity;

    public ChristmasDeferredTask(ChristmasActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (index) {
            case 0 -> {
                // Both branches skip the work once the activity is finishing, so a post that
                // arrives late does not touch a closing screen.
                if (!activity.isFinishing()) {
                    activity.updateSnowFall();
                }
            }
            default -> {
                if (!activity.isFinishing()) {
                    ActivityHelper.handleDeferred(activity);
                }
            }
        }
    }
}
