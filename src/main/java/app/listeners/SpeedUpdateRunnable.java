/*
 * Updates the speed test screen for a MultiCallback whose target is the NetworkSpeedActivity. Mode
 * 0 sets the needle straight to currentDegree and shows the total speed. Any other mode animates
 * the needle from lastDegree to currentDegree over 500 ms and shows the download speed.
 */
package app.listeners;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import house.play.activity.NetworkSpeedActivity;

public final class SpeedUpdateRunnable implements Runnable {
    public final int mode;
    public final MultiCallback owner;
    /**
     * The averaged rate computed in onSpeedSample, passed unchanged to formatSpeed.
     */
    public final double speed;

    public SpeedUpdateRunnable(MultiCallback multiCallback, double speed, int mode) {
        this.mode = mode;
        this.owner = multiCallback;
        this.speed = speed;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.owner.target;
                networkSpeedActivity.needleView.setRotation(networkSpeedActivity.currentDegree);
                networkSpeedActivity.tvTotalSpeed.setText("Total Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
                return;
            default:
                MultiCallback multiCallback = this.owner;
                multiCallback.getClass();
                // Both pivot types are 1, Animation.RELATIVE_TO_SELF, so 0.5f and 0.5f turn the
                // needle around its own center.
                Animation rotateAnimation = new RotateAnimation(((NetworkSpeedActivity) multiCallback.target).lastDegree, ((NetworkSpeedActivity) multiCallback.target).currentDegree, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(500L);
                NetworkSpeedActivity networkSpeedActivity2 = (NetworkSpeedActivity) multiCallback.target;
                networkSpeedActivity2.needleView.startAnimation(rotateAnimation);
                networkSpeedActivity2.tvDownloadSpeed.setText("Download Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
                return;
        }
    }
}
