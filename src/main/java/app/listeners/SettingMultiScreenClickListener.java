/*
 * Handles clicks in SettingMultiScreenActivity: mode 0 finishes the activity, and any other mode
 * calls ActivityUtils.show with the activity and a new ScreenTarget built with mode 1.
 */
package app.listeners;

import android.view.View;

import app.util.ActivityUtils;

import house.play.activity.SettingMultiScreenActivity;

public final class SettingMultiScreenClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingMultiScreenActivity activity;

    public SettingMultiScreenClickListener(SettingMultiScreenActivity activity ,int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0: {
                activity.finish();
                break;
            }
            default: {
                // The ScreenTarget gets 1 whatever this listener's own mode is.
                ActivityUtils.show(activity, new ScreenTarget(activity, 1));
            }
        }
    }
}
