/*
 * Presents general settings: an autoplay box, category reversal, splash audio, auto start, a user
 * agent field and two "recently added" limits for movies and live items. onCreate does the same
 * window, inset, locale, font-scale and background setup as the other settings screens. It then
 * loads each control from AppPrefs and ContentCache and hides rows that do not fit the current
 * playlist type. Last, it hands the views to the click and save listeners. The two limits sit in
 * public fields beside their TextViews, and updateLimitTexts copies both into the text.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.listeners.InsetsListener;
import listeners.SettingGeneralClickListener;
import listeners.SettingGeneralSaveListener;

import house.play.R;

import java.util.WeakHashMap;

import storage.AppPrefs;

import storage.ContentCache;

import androidx.core.view.ViewCompat;
import s0.z0_2;

public class SettingGeneralActivity extends LayoutActivity {

    /**
     * Created in onCreate with this activity and 1; here it only supplies the category-reversed
     * flag for its checkbox.
     */
    public ContentCache categoryHelper;
    public AppPrefs settings;

    /**
     * Both limits become 20 when nothing is stored; the initial 0 only holds until onCreate reads
     * them.
     */
    public int movieLimit = 0;
    public int liveLimit = 0;

    public TextView movieLimitText;
    public TextView liveLimitText;

    @Override
    public final int D() {
        return R.layout.activity_setting_general;
    }

    /**
     * Needs both TextViews bound, which onCreate does first; a movieLimit of 20 displays "20".
     */
    public final void updateLimitTexts() {
        movieLimitText.setText(String.valueOf(movieLimit));
        liveLimitText.setText(String.valueOf(liveLimit));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsListener insetsListener = new InsetsListener(18);
        // Reading the field initializes z0_2 before o0_2.u runs
        WeakHashMap viewMap = z0_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        ActivityHelper.setupWindow(this);
        ActivityHelper.applyLocale(this);
        ActivityHelper.applyFontScale(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingGeneralClickListener(SettingGeneralActivity.this, 0));
        // Kept in a local because it is used twice: to hide the back icon and to move focus at the
        // end of onCreate.
        boolean isTvBox = DeviceUtils.isTvBox(this);
        if (isTvBox){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new AppPrefs(this);
        categoryHelper = new ContentCache(this,1);

        movieLimitText = findViewById(R.id.tv_add_recently_movie);
        liveLimitText = findViewById(R.id.tv_add_recently_live);

        CheckBox autoStart = findViewById(R.id.cbox_autoplay_episode);
        // Unset keys read as false here, but as true for splash_audio and auto_start below.
        autoStart.setChecked(((SharedPreferences) settings.prefs).getBoolean("is_autoplay_epg", false));

        CheckBox catReverse = findViewById(R.id.cbox_cat_reverse);
        catReverse.setChecked(categoryHelper.isCategoryReversed());

        CheckBox splashAudio = findViewById(R.id.cbox_splash_audio);
        splashAudio.setChecked(((SharedPreferences) settings.prefs).getBoolean("splash_audio", true));

        CheckBox autoResume = findViewById(R.id.cbox_auto_start);
        autoResume.setChecked(((SharedPreferences) settings.prefs).getBoolean("auto_start", true));

        EditText agent = findViewById(R.id.et_agent);
        agent.setText(settings.getUserAgent());

        movieLimit = ((SharedPreferences) settings.prefs).getInt("movie_limit", 20);
        liveLimit = ((SharedPreferences) settings.prefs).getInt("live_limit", 20);
        // Runs only after both TextViews are bound, since setText on an unbound view would throw.
        updateLimitTexts();

        // "playlist" hides the two recently-added rows and the autoplay box, "single_stream" hides
        // those plus the category-reverse box, and any other type hides nothing. getPlaylistType
        // must return non-null because equals is called on its result.
        if(settings.getPlaylistType().equals("playlist")){
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            autoStart.setVisibility(View.GONE);
        } else if (settings.getPlaylistType().equals("single_stream")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            autoStart.setVisibility(View.GONE);
            catReverse.setVisibility(View.GONE);
        }

        // Listener indices 1 and 2 go to the movie and live rows, and are attached whether or not
        // those rows were hidden above.
        findViewById(R.id.ll_recently_movie).setOnClickListener(new SettingGeneralClickListener(SettingGeneralActivity.this, 1));
        findViewById(R.id.ll_recently_live).setOnClickListener(new SettingGeneralClickListener(SettingGeneralActivity.this, 2));
        // The save listener receives the view objects themselves rather than their current values.
        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingGeneralSaveListener(SettingGeneralActivity.this, agent, autoStart, catReverse, splashAudio, autoResume));
        // On TV boxes the autoplay box takes first focus so the remote has a starting point.
        if (isTvBox){
            findViewById(R.id.cbox_autoplay_episode).requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and Home goes home; only ACTION_DOWN is consumed and everything
        // else goes to the superclass.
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
