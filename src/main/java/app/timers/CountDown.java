/*
 * Counts down the given milliseconds with a one-second tick that does nothing; only onFinish acts,
 * and mode decides how. Mode 1 requires the Activity to be an ExoPlayerActivity, because onFinish
 * casts it.
 */
package app.timers;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

import house.play.activity.ExoPlayerActivity;

/**
 * The players' timers, started once playback is ready. Mode 1 (VOD player, episodeSkipMs): when it
 * runs out during a series the next-episode button appears (nothing else shows it; tapping it plays
 * the next episode). Mode 2 (live player, timeoutMillis): when it runs out the player screen closes.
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
        // A timer that ends after the screen began closing does nothing.
        if (activity.isFinishing()) {
            return;
        }
        if (mode == 1) {
            ExoPlayerActivity player = (ExoPlayerActivity) activity;
            // Any other player type gets no button when the timer ends.
            if ("episodes".equals(player.playerType)) {
                player.nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Every mode other than 1 closes the screen.
            activity.finish();
        }
    }
}
