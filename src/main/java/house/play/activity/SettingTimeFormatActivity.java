/*
 * Lets the user choose between two time formats with radio buttons tied to
 * AppPrefs.is24HourFormat. After the same setup sequence as the other settings screens, onCreate
 * checks rd_2 when that flag is true and rd_1 otherwise. It then wires
 * SettingTimeFormatClickListener with index 0 for the back icon and 1 and 2 for the options, plus
 * ClickHandler number 4 with the AppPrefs for saving.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.listeners.ClickHandler;
import app.listeners.InsetsListener;
import listeners.SettingTimeFormatClickListener;

import house.play.R;

import java.util.WeakHashMap;

import storage.AppPrefs;

import androidx.core.view.ViewCompat;
import s0.z0_2;

public class SettingTimeFormatActivity extends LayoutActivity {

    /**
     * The initial true is replaced in onCreate by the stored value.
     */
    public boolean use24Hour = true;

    @Override
    public final int D() {
        return R.layout.activity_setting_time_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsListener insetsListener = new InsetsListener(21);
        // Reading the field initializes z0_2 before o0_2.u runs
        WeakHashMap viewMap = z0_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        ActivityHelper.setupWindow(this);
        ActivityHelper.applyLocale(this);
        ActivityHelper.applyFontScale(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingTimeFormatClickListener(SettingTimeFormatActivity.this, 0));
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        AppPrefs settings = new AppPrefs(this);
        RadioGroup group = findViewById(R.id.rg);
        use24Hour = settings.is24HourFormat();
        // Here true maps to the second button, rd_2, the reverse of the decoding screen where true
        // is rd_1.
        if (use24Hour) {
            group.check(R.id.rd_2);
        } else {
            group.check(R.id.rd_1);
        }
        findViewById(R.id.rd_1).setOnClickListener(new SettingTimeFormatClickListener(SettingTimeFormatActivity.this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new SettingTimeFormatClickListener(SettingTimeFormatActivity.this, 2));
        // ClickHandler is given 4 and the AppPrefs this screen read from.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickHandler(4,SettingTimeFormatActivity.this,settings));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and Home goes home, both only on ACTION_DOWN; other events go to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ActivityHelper.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
