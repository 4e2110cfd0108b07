/*
 * Sets an ImageView to a battery icon on each broadcast it receives. The intent's "status",
 * "level" and "scale" extras are passed to AppUtils.batteryIcon, which picks the resource. Both
 * modes run the same steps, so the mode never changes the icon.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import utils.AppUtils;

public final class BatteryReceiver extends BroadcastReceiver {
    public final ImageView imageView;
    public final int mode;

    public BatteryReceiver(ImageView imageView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                // Any missing extra arrives as -1, so batteryIcon is handed -1 for that value.
                int intExtra = intent.getIntExtra("status", -1);
                int intExtra2 = intent.getIntExtra("level", -1);
                int intExtra3 = intent.getIntExtra("scale", -1);
                this.imageView.setImageResource(AppUtils.batteryIcon(intExtra, intExtra2, intExtra3));
                return;
            // This branch repeats case 0 exactly, so every mode other than 0 behaves the same as
            // mode 0.
            default:
                int intExtra4 = intent.getIntExtra("status", -1);
                int intExtra5 = intent.getIntExtra("level", -1);
                int intExtra6 = intent.getIntExtra("scale", -1);
                this.imageView.setImageResource(AppUtils.batteryIcon(intExtra4, intExtra5, intExtra6));
                return;
        }
    }
}
