/*
 * Handles clicks on SignInDeviceActivity: mode 0 goes to SelectPlayerActivity and any other mode
 * to OpenVPNActivity. Each path sets CLEAR_TOP, sends an empty "from" extra and finishes the
 * sign-in screen after starting the next one.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import house.play.activity.OpenVPNActivity;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.SignInDeviceActivity;

public final class SignInDeviceClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is singled out, and every other value takes the
     * OpenVPNActivity route.
     */
    public final int mode;
    public final SignInDeviceActivity activity;

    public SignInDeviceClickListener(SignInDeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SignInDeviceActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.getClass();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                // Finishing after startActivity means pressing back on the new screen does not
                // come back here.
                activity.finish();
                return;
            default:
                activity.getClass();
                Intent intent2 = new Intent(activity, OpenVPNActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("from", "");
                activity.startActivity(intent2);
                activity.finish();
                return;
        }
    }
}
