/*
 * Settings screen for a multi-screen option: a checkbox stored as "is_screen", a select button,
 * and a preview image that follows the stored "screen_data" value. onCreate does the shared window
 * and theme setup and keeps one AppPrefs in settings. It wires the back icon and the select button
 * to SettingMultiScreenClickListener with indices 0 and 1, and gives the checkbox to the save
 * ClickHandler. updateScreenImage rereads the preference on every call, so it reflects a newly
 * stored value whenever it is called again.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.listeners.ClickHandler;
import app.listeners.InsetsListener;
import app.listeners.SettingMultiScreenClickListener;

import house.play.R;

import java.util.WeakHashMap;

import storage.AppPrefs;

import androidx.core.view.ViewCompat;
import s0.z0_2;

public class SettingMultiScreenActivity extends LayoutActivity {

    public static final int defaultScreen = 0;

    /**
     * Kept as a field because updateScreenImage reads preferences through it after onCreate
     * returns.
     */
    public AppPrefs settings;
    public ImageView screenImage;

    @Override
    public final int D() {
        return R.layout.activity_setting_multi_screen;
    }

    /**
     * Maps screen_data 1 to 5 onto screen_one to screen_five, with an unset value reading as 5.
     * Any other value, for example 0 or 6, sets no image and leaves the current one in place.
     */
    public final void updateScreenImage() {
        int screenNumber = settings.prefs.getInt("screen_data", 5);
        if (screenNumber == 1){
            screenImage.setImageResource(R.drawable.screen_one);
        } else if (screenNumber == 2){
            screenImage.setImageResource(R.drawable.screen_two);
        } else if (screenNumber == 3){
            screenImage.setImageResource(R.drawable.screen_three);
        } else if (screenNumber == 4){
            screenImage.setImageResource(R.drawable.screen_four);
        } else if (screenNumber == 5){
            screenImage.setImageResource(R.drawable.screen_five);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsListener insetsListener = new InsetsListener(19);
        // Reading the field initializes z0_2 before o0_2.u runs
        WeakHashMap viewMap = z0_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        ActivityHelper.setupWindow(this);
        ActivityHelper.applyLocale(this);
        ActivityHelper.applyFontScale(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingMultiScreenClickListener(SettingMultiScreenActivity.this, 0));
        boolean isTvBox = DeviceUtils.isTvBox(this);
        if (isTvBox){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new AppPrefs(this);

        // Must be bound before updateScreenImage runs at the end of onCreate.
        screenImage = findViewById(R.id.iv_screen);

        CheckBox checkBox = findViewById(R.id.cbox_screen);
        // Checked by default when "is_screen" has never been saved.
        checkBox.setChecked(settings.prefs.getBoolean("is_screen", true));

        findViewById(R.id.btn_select).setOnClickListener(new SettingMultiScreenClickListener(SettingMultiScreenActivity.this, 1));
        // ClickHandler gets 2 here and the CheckBox itself, not the AppPrefs.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickHandler(2,SettingMultiScreenActivity.this,checkBox));
        // Called only after settings and screenImage are assigned; calling it earlier would
        // dereference null.
        updateScreenImage();
        if (isTvBox){
            // On TV boxes focus starts on the checkbox for remote navigation.
            checkBox.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of Back (finish) or Home (go home) is consumed; other events fall
        // through.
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
