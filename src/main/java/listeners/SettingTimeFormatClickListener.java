/*
 * Three buttons share this class; the mode given at construction either closes the screen or sets
 * which clock the screen's use24Hour field records.
 */
package listeners;

import android.view.View;

import house.play.activity.SettingTimeFormatActivity;

/**
 * Mode 0 closes the screen. Mode 1 (rd_1) picks the 12-hour clock and any other mode (rd_2) the
 * 24-hour one. Only the field changes here; the save button stores it.
 */
public final class SettingTimeFormatClickListener implements View.OnClickListener {
    public final SettingTimeFormatActivity activity;
    public final int mode;

    public SettingTimeFormatClickListener(SettingTimeFormatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.use24Hour = false;
                return;
            default:
                // Any mode above 1 counts as 24-hour.
                activity.use24Hour = true;
                return;
        }
    }
}
