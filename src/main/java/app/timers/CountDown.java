package app.timers;

import android.app.Activity;
import android.os.CountDownTimer;

/**
 * The players' inactivity timer: when it runs out, the player screen closes (mode 1 the VOD
 * player, 2 the live player).
 */
public final class CountDown extends CountDownTimer {

    public final Activity activity;
    public final int mode;

    public CountDown(Activity activity, long millis, int mode) {
        super(millis, 1000);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
