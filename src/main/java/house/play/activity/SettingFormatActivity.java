/*
 * Shows a landscape settings screen with three radio choices for the live format, backed by the
 * "live_format" preference, and preselects the stored choice. onCreate first fixes orientation,
 * turns on edge-to-edge drawing and attaches an insets listener. It then runs the shared
 * ActivityHelper window, locale, font-scale and background setup. Finally it wires the back icon,
 * each radio button and the save row to listener objects that are given this activity. The current
 * choice lives in the public field liveFormat, and the save handler gets the same AppPrefs
 * instance used to read the stored value.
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
import app.listeners.SettingFormatClickListener;

import house.play.R;

import java.util.WeakHashMap;

import storage.AppPrefs;

import androidx.core.view.ViewCompat;
import s0.z0_2;

public class SettingFormatActivity extends LayoutActivity {

    public static final int defaultFormat = 0;

    /**
     * Holds the stored format code once onCreate has read it; the initial 0 lasts only until then.
     */
    public int liveFormat = 0;

    /**
     * Returns this screen's layout, which must contain every id looked up in onCreate (theme_bg,
     * iv_back_page, rg, rd_1 to rd_3, ll_btn_save), or findViewById returns null and the calls on
     * it throw.
     */
    @Override
    public final int D() {
        return R.layout.activity_setting_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsListener insetsListener = new InsetsListener(17);
        // Reading the field initializes z0_2 before o0_2.u runs
        WeakHashMap viewMap = z0_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        ActivityHelper.setupWindow(this);
        ActivityHelper.applyLocale(this);
        ActivityHelper.applyFontScale(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingFormatClickListener(SettingFormatActivity.this, 0));
        // On TV boxes the back icon is hidden, so the remote's Back key, handled in onKeyDown, is
        // the way out.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        AppPrefs settings = new AppPrefs(this);
        RadioGroup group = findViewById(R.id.rg);
        liveFormat = settings.prefs.getInt("live_format", 0);
        // A stored 1 checks rd_2 and 2 checks rd_3; any other value, including the default 0 when
        // nothing is stored, checks rd_1.
        if (liveFormat == 1) {
            group.check(R.id.rd_2);
        } else if (liveFormat == 2) {
            group.check(R.id.rd_3);
        } else {
            group.check(R.id.rd_1);
        }
        // Listener indices 1 to 3 follow rd_1 to rd_3 in order; index 0 is already taken by the
        // back icon.
        findViewById(R.id.rd_1).setOnClickListener(new SettingFormatClickListener(SettingFormatActivity.this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new SettingFormatClickListener(SettingFormatActivity.this, 2));
        findViewById(R.id.rd_3).setOnClickListener(new SettingFormatClickListener(SettingFormatActivity.this, 3));
        // ClickHandler is shared by several settings screens, each passing its own first number (1
        // here) together with the activity and the object it needs.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickHandler(1,SettingFormatActivity.this,settings));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back or Home is consumed; every other key or action goes to the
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
