/*
 * Offers two decoding options as radio buttons tied to the "hardware_decoding" preference, with
 * rd_1 standing for true. onCreate runs the common window, locale, font and background setup, then
 * reads the flag and checks the matching button. It attaches SettingPlayerClickListener with index
 * 0 for the back icon and 1 and 2 for the options, plus ClickHandler number 3 with the AppPrefs
 * for saving.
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
import app.listeners.SettingPlayerClickListener;

import house.play.R;

import java.util.WeakHashMap;

import storage.AppPrefs;

import androidx.core.view.ViewCompat;
import s0.z0_2;

public class SettingPlayerActivity extends LayoutActivity {

    public static final int defaultDecoding = 0;

    /**
     * Mirrors the stored flag after onCreate reads it; true is also the value used when nothing is
     * stored.
     */
    public boolean hardwareDecoding = true;

    @Override
    public final int D() {
        return R.layout.activity_setting_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsListener insetsListener = new InsetsListener(20);
        // Reading the field initializes z0_2 before o0_2.u runs
        WeakHashMap viewMap = z0_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        ActivityHelper.setupWindow(this);
        ActivityHelper.applyLocale(this);
        ActivityHelper.applyFontScale(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingPlayerClickListener(SettingPlayerActivity.this, 0));
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        AppPrefs settings = new AppPrefs(this);

        RadioGroup group = findViewById(R.id.rg);
        hardwareDecoding = settings.prefs.getBoolean("hardware_decoding", true);
        // true checks rd_1 and false checks rd_2, so with nothing stored the default true selects
        // rd_1.
        if (hardwareDecoding) {
            group.check(R.id.rd_1);
        } else {
            group.check(R.id.rd_2);
        }
        findViewById(R.id.rd_1).setOnClickListener(new SettingPlayerClickListener(SettingPlayerActivity.this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new SettingPlayerClickListener(SettingPlayerActivity.this, 2));
        // ClickHandler is given 3 along with the AppPrefs used for reading above.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickHandler(3,SettingPlayerActivity.this,settings));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only ACTION_DOWN of Back or Home; all other key events go to the superclass.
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
