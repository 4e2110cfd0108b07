/*
 * Builds the interface settings screen: shimmer, card title, cast, download, snow fall, subtitle
 * and VR toggles, a blur radius value, and four theme page buttons. onCreate runs the common
 * window setup, creates a ThemeEngine and an AppPrefs, and fills each control from stored values.
 * It hides controls ruled out by the download flag, the theme number or the playlist type, and
 * gives all eight checkboxes to SettingsSaveListener. The blur row and the page buttons go to
 * SettingUIClickListener with index 1 and indices 2 to 5. applyTheme stores a mode and page, sets
 * the AppConfig recreate flags and rebuilds this activity, after which onCreate highlights the
 * stored page again.
 */
package house.play.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;

import helper.ActivityHelper;

import app.listeners.InsetsListener;
import listeners.SettingUIClickListener;
import app.listeners.SettingsSaveListener;

import config.AppConfig;

import house.play.R;

import java.util.WeakHashMap;

import storage.AppPrefs;

import androidx.core.view.ViewCompat;
import s0.z0_2;

public class SettingUIActivity extends LayoutActivity {

    public static final int defaultTheme = 0;

    /**
     * Created in onCreate; applyTheme and the page check at the end of onCreate both depend on it
     * being set.
     */
    public ThemeEngine themeEngine;
    public AppPrefs settings;
    public TextView blurRadiusText;
    public TextView classicText;
    public TextView darkGreyText;
    public TextView darkText;
    public TextView darkBlueText;

    /**
     * Replaced in onCreate by settings.getBlurRadius() and shown in blurRadiusText.
     */
    public int blurRadius = 0;

    @Override
    public final int D() {
        return R.layout.activity_setting_ui;
    }

    /**
     * Stores mode then page through themeEngine and sets all five static AppConfig flags to true
     * in one chained assignment. Because the flags are static they stay set after recreate()
     * destroys and rebuilds this instance, and the rebuilt onCreate reads the new page to choose
     * the highlighted button.
     */
    public final void applyTheme(Boolean isDarkMode, int themePage) {
        themeEngine.setThemeMode(isDarkMode);
        themeEngine.setThemePage(themePage);
        AppConfig.themeChanged = AppConfig.isRecreate = AppConfig.isRecreateHome =
                AppConfig.recreateRequired = AppConfig.recreateRequested = true;
        recreate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsListener insetsListener = new InsetsListener(22);
        // Reading the field initializes z0_2 before o0_2.u runs
        WeakHashMap viewMap = z0_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        ActivityHelper.setupWindow(this);
        ActivityHelper.applyLocale(this);
        ActivityHelper.applyFontScale(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        // Must be created before the page is read near the end of onCreate.
        themeEngine = new ThemeEngine(SettingUIActivity.this);
        findViewById(R.id.iv_back_page).setOnClickListener(new SettingUIClickListener(SettingUIActivity.this, 0));
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings  = new AppPrefs(SettingUIActivity.this);

        CheckBox shimmeringHome = findViewById(R.id.cbox_shimmering_home);
        CheckBox shimmeringDetails = findViewById(R.id.cbox_shimmering_details);
        shimmeringHome.setChecked(settings.isShimmeringHome());
        shimmeringDetails.setChecked(settings.isShimmeringDetails());

        CheckBox cardTitle = findViewById(R.id.cbox_card_title);
        cardTitle.setChecked(((SharedPreferences) settings.prefs).getBoolean("ui_card_title", true));

        CheckBox castCheckbox = findViewById(R.id.cbox_cast);
        castCheckbox.setChecked(((SharedPreferences) settings.prefs).getBoolean("ui_cast", true));

        CheckBox downloadCheckbox = findViewById(R.id.cbox_download);
        downloadCheckbox.setChecked(((SharedPreferences) settings.prefs).getBoolean("ui_download", true));
        // When downloads are disabled the box is hidden whatever its stored checked state.
        if (!settings.isDownloadEnabled()){
            downloadCheckbox.setVisibility(View.GONE);
        }

        // Read once and used twice: 6 shows the snow fall box, and the set 1 and 4 to 10 shows the
        // theme page row.
        int theme = ((SharedPreferences) settings.prefs).getInt("is_theme", 0);
        CheckBox snowFall = findViewById(R.id.cbox_snow_fall);
        snowFall.setChecked(((SharedPreferences) settings.prefs).getBoolean("switch_snow_fall", true));
        if (theme == 6){
            snowFall.setVisibility(View.VISIBLE);
        } else {
            snowFall.setVisibility(View.GONE);
        }

        CheckBox subtitle = findViewById(R.id.cbox_subtitle);
        CheckBox vr = findViewById(R.id.cbox_vr);
        subtitle.setChecked(((SharedPreferences) settings.prefs).getBoolean("ui_player_subtitle", true));
        vr.setChecked(((SharedPreferences) settings.prefs).getBoolean("ui_player_vr", true));

        blurRadiusText = findViewById(R.id.tv_blur_radius);
        // The value shown is the one from AppPrefs; tapping the row goes to listener index 1.
        blurRadius = settings.getBlurRadius();
        blurRadiusText.setText(String.valueOf(blurRadius));
        findViewById(R.id.ll_blur_radius).setOnClickListener(new SettingUIClickListener(SettingUIActivity.this, 1));

        // The save listener receives all eight checkboxes, including any hidden here or below;
        // hiding a box does not change its checked state.
        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingsSaveListener(SettingUIActivity.this,
                cardTitle, downloadCheckbox, castCheckbox, shimmeringHome, shimmeringDetails, subtitle, vr, snowFall));

        // "playlist" hides shimmer-details, cast, download and the blur row; "single_stream" hides
        // those plus the card title box; any other type hides none of these.
        if(settings.getPlaylistType().equals("playlist")){
            shimmeringDetails.setVisibility(View.GONE);
            castCheckbox.setVisibility(View.GONE);
            downloadCheckbox.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        } else if (settings.getPlaylistType().equals("single_stream")) {
            shimmeringDetails.setVisibility(View.GONE);
            castCheckbox.setVisibility(View.GONE);
            downloadCheckbox.setVisibility(View.GONE);
            cardTitle.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        }

        // Themes 1 and 4 through 10 show the page row and focus it; any other value, such as the
        // default 0 or 3, hides the row and focuses the card title box instead.
        if (theme == 1 || theme == 4 || theme == 5
                || theme == 6 || theme == 7 || theme == 8
                || theme == 9 || theme == 10) {
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        } else {
            findViewById(R.id.ll_theme).setVisibility(View.GONE);
            findViewById(R.id.cbox_card_title).requestFocus();
        }

        classicText = findViewById(R.id.tv_classic);
        darkGreyText = findViewById(R.id.tv_dark_grey);
        darkText = findViewById(R.id.tv_dark);
        darkBlueText = findViewById(R.id.tv_dark_blue);

        // Indices run 2 classic, 3 dark grey, 4 dark blue, 5 dark, which is not the order the four
        // views were bound above.
        classicText.setOnClickListener(new SettingUIClickListener(SettingUIActivity.this, 2));
        darkGreyText.setOnClickListener(new SettingUIClickListener(SettingUIActivity.this, 3));
        darkBlueText.setOnClickListener(new SettingUIClickListener(SettingUIActivity.this, 4));
        darkText.setOnClickListener(new SettingUIClickListener(SettingUIActivity.this, 5));

        // Page 0 highlights classic, 1 dark, 2 dark grey and 3 dark blue. The highlighted button
        // gets focused_btn_accent with white text and the others focused_save_btn with the title
        // colour. Any other page leaves the layout's own styling untouched.
        int selectedThemePage = themeEngine.getThemePage();
        if (selectedThemePage == 0){
            classicText.setBackgroundResource(R.drawable.focused_btn_accent);
            darkGreyText.setBackgroundResource(R.drawable.focused_save_btn);
            darkBlueText.setBackgroundResource(R.drawable.focused_save_btn);
            darkText.setBackgroundResource(R.drawable.focused_save_btn);

            classicText.setTextColor(ColorUtils.colorWhite(this));
            darkGreyText.setTextColor(ColorUtils.colorTitle(this));
            darkBlueText.setTextColor(ColorUtils.colorTitle(this));
            darkText.setTextColor(ColorUtils.colorTitle(this));
        } else if (selectedThemePage == 1){
            classicText.setBackgroundResource(R.drawable.focused_save_btn);
            darkGreyText.setBackgroundResource(R.drawable.focused_save_btn);
            darkBlueText.setBackgroundResource(R.drawable.focused_save_btn);
            darkText.setBackgroundResource(R.drawable.focused_btn_accent);

            classicText.setTextColor(ColorUtils.colorTitle(this));
            darkGreyText.setTextColor(ColorUtils.colorTitle(this));
            darkBlueText.setTextColor(ColorUtils.colorTitle(this));
            darkText.setTextColor(ColorUtils.colorWhite(this));
        } else if (selectedThemePage == 2){
            classicText.setBackgroundResource(R.drawable.focused_save_btn);
            darkGreyText.setBackgroundResource(R.drawable.focused_btn_accent);
            darkBlueText.setBackgroundResource(R.drawable.focused_save_btn);
            darkText.setBackgroundResource(R.drawable.focused_save_btn);

            classicText.setTextColor(ColorUtils.colorTitle(this));
            darkGreyText.setTextColor(ColorUtils.colorWhite(this));
            darkBlueText.setTextColor(ColorUtils.colorTitle(this));
            darkText.setTextColor(ColorUtils.colorTitle(this));
        }  else if (selectedThemePage == 3){
            classicText.setBackgroundResource(R.drawable.focused_save_btn);
            darkGreyText.setBackgroundResource(R.drawable.focused_save_btn);
            darkBlueText.setBackgroundResource(R.drawable.focused_btn_accent);
            darkText.setBackgroundResource(R.drawable.focused_save_btn);

            classicText.setTextColor(ColorUtils.colorTitle(this));
            darkGreyText.setTextColor(ColorUtils.colorTitle(this));
            darkBlueText.setTextColor(ColorUtils.colorWhite(this));
            darkText.setTextColor(ColorUtils.colorTitle(this));
        }
    }
}
