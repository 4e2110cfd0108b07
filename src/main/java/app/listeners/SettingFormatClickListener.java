/*
 * Handles clicks on the format settings screen by mode: mode 0 closes the screen, modes 1 and 2
 * set liveFormat to 0 and 1, and any other mode sets it to 2. This listener only changes the field
 * and saves nothing itself.
 */
package app.listeners;

import android.view.View;

import house.play.activity.SettingFormatActivity;

public final class SettingFormatClickListener implements View.OnClickListener {
    public final SettingFormatActivity activity;
    public final int mode;

    public SettingFormatClickListener(SettingFormatActivity settingFormatActivity, int mode) {
        this.mode = mode;
        this.activity = settingFormatActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingFormatActivity settingFormatActivity = this.activity;
        switch (mode) {
            case 0:
                settingFormatActivity.finish();
                return;
            case 1:
                // liveFormat is one less than the mode for modes 1 and 2.
                settingFormatActivity.liveFormat = 0;
                return;
            case 2:
                settingFormatActivity.liveFormat = 1;
                return;
            default:
                // Any mode other than 0, 1 or 2, including a negative one, lands here and picks 2.
                settingFormatActivity.liveFormat = 2;
                return;
        }
    }
}
