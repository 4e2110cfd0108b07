/*
 * Groups the static routines every screen calls around its content: window flags and system bars,
 * resource configuration, the theme background, the choice of home screen from the stored sign-in,
 * and the confirmation dialogs of the home screens. Most public methods are one-line aliases that
 * forward to a single routine, so a change to that routine reaches every alias. The home routines
 * read login_type and is_theme from the PrefsHelper preferences file. The dialog routines pass an
 * untyped callback to reload or logout, which choose the method to call by the interface the
 * callback implements.
 */
package helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.nemosofts.theme.ThemeEngine;

import config.AppConfig;

import java.util.Locale;

import dialog.DialogCallback;
import dialog.DialogUtil;
import house.play.R;
import house.play.activity.LocalStorageActivity;
import house.play.activity.PlaylistActivity;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.SingleStreamActivity;
import house.play.activity.ui.BlackPantherActivity;
import house.play.activity.ui.ChristmasActivity;
import house.play.activity.ui.GlossyActivity;
import house.play.activity.ui.HalloweenActivity;
import house.play.activity.ui.MovieUiActivity;
import house.play.activity.ui.OneUIActivity;
import house.play.activity.ui.RamadanActivity;
import house.play.activity.ui.SportsActivity;
import house.play.activity.ui.VUIActivity;
import house.play.activity.ui.VibeUIActivity;
import prefs.PrefsHelper;

/**
 * What every screen does around its content: the window set-up, the theme background, the
 * home and back keys, the way to the home screen of the signed-in account, and the small
 * confirmation dialogs of the home screens. Screens call the routines under several names
 * (each group of aliases below runs one routine).
 */
public class ActivityHelper {

    /** The is_theme value of the Christmas home (the only theme that shows the snow fall). */
    public static final int THEME_CHRISTMAS = 6;

    /** Theme backgrounds by ThemeEngine page: classic, dark, dark grey, dark blue. */
    private static final int[] BACKGROUNDS = {
            R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3, R.drawable.gradient_4
    };

    /**
     * Protected rather than private, so the class can be extended, but every member is static and
     * no instance is needed.
     */
    protected ActivityHelper() {
    }

    // ---- window ----

    /** Lays the window out full screen, into a display cutout where there is one. */
    public static void setupWindow(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar while the window is shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupDisplayCutout(activity);
    }

    /**
     * Alias of setupWindow, as are initWindow, applyWindowFlags and applyWindowLayoutMode.
     */
    public static void applyTheme(Activity activity) {
        setupWindow(activity);
    }

    public static void initWindow(Activity activity) {
        setupWindow(activity);
    }

    public static void applyWindowFlags(Activity activity) {
        setupWindow(activity);
    }

    public static void applyWindowLayoutMode(Activity activity) {
        setupWindow(activity);
    }

    /** Content may use the short edges of a display cutout (Android 9+). */
    public static void setupDisplayCutout(Activity activity) {
        // layoutInDisplayCutoutMode exists only from API 28, so older releases skip the cutout
        // setting and keep only the full-screen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // Editing the returned attributes does not update the window by itself; setAttributes
            // applies them.
            activity.getWindow().setAttributes(params);
        }
    }

    /** A transparent status bar over the screen's own background. */
    public static void applyStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while the window draws its own system bar
        // backgrounds, so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Alias of applyStatusBar, as are initDecor and applyStyle.
     */
    public static void setupBars(Activity activity) {
        applyStatusBar(activity);
    }

    public static void initDecor(Activity activity) {
        applyStatusBar(activity);
    }

    public static void applyStyle(Activity activity) {
        applyStatusBar(activity);
    }

    /** A transparent navigation bar over the screen's own background. */
    public static void applyNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Same order as for the status bar: the flag first, then the colour.
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Alias of applyNavigationBar, as are the next four methods.
     */
    public static void setupTheme(Activity activity) {
        applyNavigationBar(activity);
    }

    public static void initBars(Activity activity) {
        applyNavigationBar(activity);
    }

    public static void applyScreenSettings(Activity activity) {
        applyNavigationBar(activity);
    }

    public static void setEdgeToEdgeWindow(Activity activity) {
        applyNavigationBar(activity);
    }

    public static void applyRememberedEdgeSwipe(Activity activity) {
        applyNavigationBar(activity);
    }

    /** Hides the status and navigation bars; a swipe from the edge shows them for a moment. */
    public static void hideSystemBars(Activity activity) {
        // The LAYOUT flags keep the content laid out at full size whether or not the bars show, so
        // it does not jump when they come and go. IMMERSIVE_STICKY lets an edge swipe show the
        // bars over the content, after which they hide again without these flags being cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Alias of hideSystemBars, as is hideToolbar; neither touches an action bar.
     */
    public static void hideSystemUi(Activity activity) {
        hideSystemBars(activity);
    }

    public static void hideToolbar(Activity activity) {
        hideSystemBars(activity);
    }

    /** The screen stays on while this activity is shown (players). */
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** The keyboard stays hidden until a field is touched, and pans the form instead of resizing it. */
    public static void setupInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /** The screen's texts follow the device's current language. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Activity activity) {
        Resources resources = activity.getResources();
        // The change is made on a copy and applied through updateConfiguration, which also updates
        // the activity's resources for the new locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.getDefault());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyLanguage(Activity activity) {
        applyLocale(activity);
    }

    /** Text keeps its designed size whatever the system font size (the layouts are fixed for TV). */
    @SuppressWarnings("deprecation")
    public static void applyFontScale(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        // Skipped when the scale is already 1.0, which saves a configuration update; a user scale
        // of 1.3, for example, is reset to 1.0 here.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static void applyFont(Activity activity) {
        applyFontScale(activity);
    }

    // ---- theme background ----

    /** The background drawable of the theme page chosen in the UI settings. */
    public static int getBackgroundRes(Context context) {
        // Any page outside 0 to 3 falls back to the classic background: page 2 gives gradient_3,
        // while page 5 or -1 gives gradient_1.
        int page = new ThemeEngine(context).getThemePage();
        return BACKGROUNDS[page >= 0 && page < BACKGROUNDS.length ? page : 0];
    }

    /**
     * Alias of getBackgroundRes, as are getBackgroundResource and getThemeBackground.
     */
    public static int getBackgroundResId(Context context) {
        return getBackgroundRes(context);
    }

    public static int getBackgroundResource(Context context) {
        return getBackgroundRes(context);
    }

    public static int getThemeBackground(Context context) {
        return getBackgroundRes(context);
    }

    /** The side, in pixels, of a square poster on a home screen: a quarter of the screen width. */
    public static int getImageSize(Context context) {
        // Integer division: on a screen 1920 pixels wide, each poster side is 480 pixels.
        return context.getResources().getDisplayMetrics().widthPixels / 4;
    }

    // ---- home screen, home and back keys ----

    /**
     * The screen the app starts from for the stored login_type: the home of the chosen UI theme
     * for an Xtream or 1-stream account, the playlist, single-stream or local-videos screen for
     * those, and the sign-in choice when nobody is signed in.
     */
    public static Class<? extends Activity> getHomeScreen(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE);
        // An absent login_type reads as "none", which matches no case and so leads to the sign-in
        // choice.
        switch (prefs.getString("login_type", "none")) {
            case "one_ui":
            case "stream":
                // Both account types share the theme homes; without a stored is_theme, the value 0
                // opens OneUI.
                return getThemeHome(prefs.getInt("is_theme", 0));
            case "playlist":
                return PlaylistActivity.class;
            case "single_stream":
                return SingleStreamActivity.class;
            case "videos":
                return LocalStorageActivity.class;
            default:
                return SelectPlayerActivity.class;
        }
    }

    /**
     * The home screen of a UI theme (the is_theme value the panel sends, 0 when it sent none).
     * Only 6 is fixed by the code (the UI settings show the snow fall for it alone); the others
     * are placed so that the themes without a theme-page row in the UI settings (0, 2, 3) are
     * OneUI, the default, MovieUi, whose banner colours the screen, and VibeUI. 7 and any value
     * without a home of its own (10) open the Sports home.
     */
    public static Class<? extends Activity> getThemeHome(int theme) {
        switch (theme) {
            case 0:
                return OneUIActivity.class;
            case 1:
                return VUIActivity.class;
            case 2:
                return MovieUiActivity.class;
            case 3:
                return VibeUIActivity.class;
            case 4:
                return GlossyActivity.class;
            case 5:
                return HalloweenActivity.class;
            case THEME_CHRISTMAS:
                return ChristmasActivity.class;
            case 8:
                return BlackPantherActivity.class;
            case 9:
                return RamadanActivity.class;
            // 7 shares the default branch, so this label does not change where 7 leads.
            case 7:
            default:
                return SportsActivity.class;
        }
    }

    /** Opens the home screen as the only screen of the task and closes this one. */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, getHomeScreen(activity));
        // CLEAR_TASK with NEW_TASK empties the task before the home starts, so Back on the home
        // screen leaves the app instead of returning to the screen that opened it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Alias of openHome, as are handleHomeKey, onHomePressed, openMain and openNextScreen.
     */
    public static void goHome(Activity activity) {
        openHome(activity);
    }

    public static void handleHomeKey(Activity activity) {
        openHome(activity);
    }

    public static void onHomePressed(Activity activity) {
        openHome(activity);
    }

    /** After a sign-in. */
    public static void openMain(Activity activity) {
        openHome(activity);
    }

    /** From the start screen when the account signs in by itself. */
    public static void openNextScreen(Activity activity) {
        openHome(activity);
    }

    /**
     * From the launcher once its refresh is done. The refresh marks a replaced list as
     * TV_UPDATE/MOVIES_UPDATE/SERIES_UPDATE; the homes read that mark as isLoadLive/... (Christmas,
     * OneUI) or liveTvUpdate/... (the others) to play the section's progress.
     */
    public static void launchHome(Activity activity) {
        // Chained assignments run right to left, so each pair of flags gets the section's mark
        // before the marks are reset; moving the reset above these lines would hand the homes "0"
        // for every section.
        AppConfig.isLoadLive = AppConfig.liveTvUpdate = AppConfig.TV_UPDATE;
        AppConfig.isLoadMovies = AppConfig.movieUpdate = AppConfig.MOVIES_UPDATE;
        AppConfig.isLoadSeries = AppConfig.seriesUpdate = AppConfig.SERIES_UPDATE;
        // Resets the marks so that a later launch does not replay a refresh that has already been
        // shown.
        AppConfig.TV_UPDATE = AppConfig.MOVIES_UPDATE = AppConfig.SERIES_UPDATE = "0";
        openHome(activity);
    }

    /**
     * Back on a sign-in or single-stream screen: a screen opened from inside the app ("from" is
     * "app") just closes; otherwise it goes back to the sign-in choice.
     */
    public static void handleBack(Activity activity) {
        // A missing "from" extra reads as null, so it also leads back to the sign-in choice.
        if (!"app".equals(activity.getIntent().getStringExtra("from"))) {
            Intent intent = new Intent(activity, SelectPlayerActivity.class);
            // CLEAR_TOP closes the screens above an existing sign-in choice instead of stacking a
            // second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            activity.startActivity(intent);
        }
        // Runs on both paths, so this screen always closes.
        activity.finish();
    }

    /**
     * Run 600 ms after a main screen opened; nothing needs doing at that moment.
     */
    public static void launch(Activity activity) {
    }

    /**
     * Alias of launch, so it also does nothing.
     */
    public static void handleDeferred(Activity activity) {
        launch(activity);
    }

    /** Called before a menu is built; nothing needs preparing. */
    public static void prepare() {
    }

    // ---- dialogs of the home screens ----

    /**
     * Asks before a list is downloaded again; key is its date ("date_tv", "date_movies",
     * "date_series"), shown as the last update. Yes runs the callback's reload.
     */
    public static void showReloadDialog(Activity activity, String key, Object callback) {
        // A missing date reads as "", which leaves the dialog with an empty message rather than a
        // bare last_updated label.
        String date = activity.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
        // Yes passes the callback to reload, which calls the reload method of whichever callback
        // interface it implements; No only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.reload_data)
                .setMessage(date.isEmpty() ? "" : activity.getString(R.string.last_updated) + date)
                .setPositiveButton(R.string.dialog_yes, (dialog, which) -> reload(callback))
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }

    /**
     * Alias of showReloadDialog, as is showDataDialog.
     */
    public static void confirmReload(Activity activity, String key, Object callback) {
        showReloadDialog(activity, key, callback);
    }

    public static void showDataDialog(Activity activity, String key, Object callback) {
        showReloadDialog(activity, key, callback);
    }

    /** Asks before signing out; yes runs the callback's logout. */
    public static void showLogoutDialog(Activity activity, Object callback) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.logout)
                .setMessage("Do you want to log out?")
                .setPositiveButton(R.string.dialog_yes, (dialog, which) -> logout(callback))
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }

    /**
     * Alias of showLogoutDialog, as is showConfirmDialog.
     */
    public static void confirmLogout(Activity activity, Object callback) {
        showLogoutDialog(activity, callback);
    }

    public static void showConfirmDialog(Activity activity, Object callback) {
        showLogoutDialog(activity, callback);
    }

    /** Live TV was never downloaded: offers to download it now (the callback's reload). */
    public static void showDialog(Activity activity, Object callback) {
        // No message is set: the title alone says that no data was found, and the positive button
        // carries the reload label.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.err_no_data_found)
                .setPositiveButton(R.string.reload_data, (dialog, which) -> reload(callback))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Asks before an entry is removed from a list; yes calls onYes with BUTTON_POSITIVE. */
    public static void show(Context context, DialogInterface.OnClickListener onYes) {
        // The negative button has no listener, so No dismisses the dialog without calling onYes.
        new AlertDialog.Builder(context)
                .setMessage("Remove it from the list?")
                .setPositiveButton(R.string.dialog_yes, onYes)
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }

    /**
     * The list-order choice of a list screen (type 1 live, 2 movies, 3 series); a pick reloads it
     * from its first page: a DialogListener's onRetry re-selects the category (its onReload only
     * loads the next page).
     */
    public static void showOptions(Activity activity, int type, DialogCallback callback) {
        // The DialogListener test comes first, so a callback that is also a DialogListener gets
        // onRetry; the method reference is bound now, to this callback.
        DialogUtil.showDialog(activity, type, callback instanceof dialog.DialogListener
                ? ((dialog.DialogListener) callback)::onRetry : callback::onReload);
    }

    /** The reload of a home-screen dialog callback, whichever callback family it belongs to. */
    private static void reload(Object callback) {
        // Tests the four AsyncCallback interfaces in a fixed order and calls only the first match,
        // each under its own method name; a callback that implements none of them is ignored
        // without error.
        if (callback instanceof helpers.AsyncCallback) {
            ((helpers.AsyncCallback) callback).onAction();
        } else if (callback instanceof helper.AsyncCallback) {
            ((helper.AsyncCallback) callback).onRefresh();
        } else if (callback instanceof dialogs.AsyncCallback) {
            ((dialogs.AsyncCallback) callback).refreshSection();
        } else if (callback instanceof utils.AsyncCallback) {
            ((utils.AsyncCallback) callback).reloadSection();
        }
    }

    /** The logout of a home-screen dialog callback. */
    private static void logout(Object callback) {
        // Same dispatch for the four LogoutCallback interfaces: the dialogs family names the
        // method logout and the others onLogout; an unmatched callback does nothing.
        if (callback instanceof helpers.LogoutCallback) {
            ((helpers.LogoutCallback) callback).onLogout();
        } else if (callback instanceof helper.LogoutCallback) {
            ((helper.LogoutCallback) callback).onLogout();
        } else if (callback instanceof dialogs.LogoutCallback) {
            ((dialogs.LogoutCallback) callback).logout();
        } else if (callback instanceof utils.LogoutCallback) {
            ((utils.LogoutCallback) callback).onLogout();
        }
    }
}
