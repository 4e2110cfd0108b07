/*
 * Writes the automation choices from three check boxes and the screen's hours field into the
 * screen's preferences editor with one apply. It then posts a delayed task that ends the saving
 * state. The label and spinner switch first, so the user sees the save begin.
 */
package listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import app.listeners.ActivityTask;

import house.play.R;
import house.play.activity.SettingAutomationActivity;

/**
 * Save button of the automation settings: the three auto-update switches and the interval go to
 * the keys the screen (and the launcher's refresh) read. Mode 0 is the only one the screen uses.
 */
public final class SaveSettingsListener implements View.OnClickListener {
    public final SettingAutomationActivity activity;
    public final CheckBox liveBox;
    public final CheckBox movieBox;
    public final CheckBox seriesBox;
    public final int mode;

    public SaveSettingsListener(SettingAutomationActivity activity, CheckBox liveBox, CheckBox movieBox,
                                CheckBox seriesBox, int mode) {
        this.activity = activity;
        this.liveBox = liveBox;
        this.movieBox = movieBox;
        this.seriesBox = seriesBox;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The save label is swapped for progress while the values are written.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        SharedPreferences.Editor editor = activity.settings.editor;
        editor.putBoolean("auto_update_live", liveBox.isChecked());
        editor.putBoolean("auto_update_movies", movieBox.isChecked());
        editor.putBoolean("auto_update_series", seriesBox.isChecked());
        // The interval is taken from the screen's hours field, not from a view.
        editor.putInt("add_data", activity.hours);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so the delay below is only for the feedback.
        editor.apply();
        // ActivityTask 10 brings the label back and confirms, 500 ms later.
        new Handler().postDelayed(new ActivityTask(activity, 10), 500L);
    }
}
