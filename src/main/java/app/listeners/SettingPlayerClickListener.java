/*
 * Handles clicks in SettingPlayerActivity: mode 0 finishes the activity, 1 sets its
 * hardwareDecoding flag to true, and any other mode sets it to false.
 */
package app.listeners;

import android.view.View;

import house.play.activity.SettingPlayerActivity;

public final class SettingPlayerClickListener implements View.OnClickListener{

    public final int mode;
    public final SettingPlayerActivity activity;

    public SettingPlayerClickListener(SettingPlayerActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    switch (mode){
        case 0:
            activity.finish();
            break;
        case 1:
            // Only the field changes; this listener neither saves it nor refreshes any view.
            activity.hardwareDecoding = true;
            break;
        default:
            activity.hardwareDecoding = false;
            break;
    }
    }
}
