/*
 * Turns a press on the single-stream home screen into the start of another screen, chosen by the
 * mode fixed at construction; the home activity is not finished, so it stays under the new screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import house.play.activity.AddSingleURLActivity;
import house.play.activity.DownloadActivity;
import house.play.activity.NotificationsActivity;
import house.play.activity.SettingActivity;
import house.play.activity.SingleStreamActivity;

/**
 * Buttons of the single-stream home. Mode 0 opens the settings, 1 the notifications, 2 the
 * downloads and any other mode the screen that adds a stream URL (which comes back here).
 */
public final class SingleStreamClickListener implements View.OnClickListener {
    public final SingleStreamActivity activity;
    public final int mode;

    public SingleStreamClickListener(SingleStreamActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The switch only picks the target class and one intent start below serves every mode, so
        // a new mode needs only a new case.
        Class<?> screen;
        switch (mode) {
            case 0:
                screen = SettingActivity.class;
                break;
            case 1:
                screen = NotificationsActivity.class;
                break;
            case 2:
                screen = DownloadActivity.class;
                break;
            default:
                screen = AddSingleURLActivity.class;
                break;
        }
        activity.startActivity(new Intent(activity, screen));
    }
}
