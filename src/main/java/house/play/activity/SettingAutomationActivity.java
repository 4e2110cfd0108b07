/*
 * Shows the automatic update options: three checkboxes for live, movies and series, and an
 * interval in hours, all read from the SettingsStore preferences. The checkboxes are handed to
 * SaveSettingsListener on the save button, and the hours value is kept in a public field and shown
 * in autoUpdateText. Tapping the auto update row goes to ActivityClickListener, which receives
 * this activity.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;

import listeners.ActivityClickListener;
import listeners.SaveSettingsListener;
import app.listeners.InsetsListener;

import house.play.R;

import storage.SettingsStore;

import compat.ViewCompatHelper;

public class SettingAutomationActivity extends LayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    public SettingsStore settings;
    public TextView autoUpdateText;
    /**
     * hours is loaded from "add_data" in onCreate, and its number is what the label shows.
     */
    public int hours = 0;

    @Override
    public final int D() {
        return R.layout.activity_setting_automation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        View v = (findViewById(R.id.theme_bg));
        ViewCompatHelper.setInsetsListener(v, new InsetsListener(15));

        ActivityHelper.initWindow(this);
        ActivityHelper.initDecor(this);
        ActivityHelper.initBars(this);

        (findViewById(R.id.theme_bg)).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        (findViewById(R.id.iv_back_page)).setOnClickListener(new ActivityClickListener(this, 0));

        Boolean isTvBox = DeviceUtils.isTvBox(this);
        if (isTvBox) {
            (findViewById(R.id.iv_back_page)).setVisibility(View.GONE);
        }

        settings = new SettingsStore(this);
        autoUpdateText = findViewById(R.id.tv_auto_update);

        CheckBox live = findViewById(R.id.cbox_auto_update_live);
        // Each getBoolean defaults to true, so a box whose key was never saved appears checked.
        live.setChecked(
                ((SharedPreferences) settings.prefs).getBoolean("auto_update_live", true)
        );

        CheckBox movie = findViewById(R.id.cbox_auto_update_movies);
        movie.setChecked(
                ((SharedPreferences) settings.prefs).getBoolean("auto_update_movies", true)
        );

        CheckBox series = findViewById(R.id.cbox_auto_update_series);
        series.setChecked(
                ((SharedPreferences) settings.prefs).getBoolean("auto_update_series", true)
        );

        // A missing "add_data" key gives 5, which the label shows as "5 Hours".
        hours = ((SharedPreferences) settings.prefs).getInt("add_data", 5);

        (findViewById(R.id.ll_auto_update)).setOnClickListener(new ActivityClickListener(this, 1));
        (findViewById(R.id.ll_btn_save)).setOnClickListener(new SaveSettingsListener(this, live, movie, series, 0));

        // The label is the number followed by " Hours". For example, 12 becomes "12 Hours".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(hours).append(" Hours");
        autoUpdateText.setText(stringBuilder.toString());

        // On a TV box, focus starts on the first checkbox so the remote lands inside the form.
        if (isTvBox) {
            (findViewById(R.id.cbox_auto_update_live)).requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen and Home goes to ActivityHelper. Both return true to skip the
        // default key handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ActivityHelper.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
