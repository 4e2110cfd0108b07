/*
 * Robolectric tests open each settings screen from the hub, change choices the way a user would,
 * save, and check the stored result. They check the shared preferences file, or PrefsHelper,
 * ContentCache, ThemeEngine and DBHelper reading that same state. Shared helpers open a hub entry,
 * run the delayed save and its toast, pick an item from the latest choice dialog, and read a check
 * box. Beyond storage, the tests check effects elsewhere: the home's theme and download icon, the
 * launcher's automatic refresh, the catch-up EPG clock, per-user clear-data, and the sign-in
 * choices shown or hidden by panel flags.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.follow;
import static house.play.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.nemosofts.theme.ThemeEngine;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.CatchUpEpgViewHolder;
import dbase.DBHelper;
import house.play.activity.AddPlaylistActivity;
import house.play.activity.AddSingleURLActivity;
import house.play.activity.CatchUpEpgActivity;
import house.play.activity.DownloadActivity;
import house.play.activity.LauncherActivity;
import house.play.activity.LocalStorageActivity;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.SettingActivity;
import house.play.activity.SettingAutomationActivity;
import house.play.activity.SettingClearDataActivity;
import house.play.activity.SettingFormatActivity;
import house.play.activity.SettingGeneralActivity;
import house.play.activity.SettingPlayerActivity;
import house.play.activity.SettingTimeFormatActivity;
import house.play.activity.SettingUIActivity;
import house.play.activity.SignInActivity;
import house.play.activity.SignInCodeActivity;
import house.play.activity.SignInDeviceActivity;
import house.play.activity.UsersListActivity;
import house.play.activity.ui.SportsActivity;
import prefs.PrefsHelper;
import storage.ContentCache;

/** Job 19 of issue 11: the settings screens, signed in to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * This is the same preferences file PrefsHelper uses, so raw keys written by the screens can
     * be read directly.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Opens an entry of the settings hub. */
    static Activity open(Activity hub, int title, Class<?> screen) throws Exception {
        // The entry is found by its visible title, and follow returns the activity that the click
        // started.
        click(hub, hub.getString(title));
        Activity opened = follow(hub);
        assertEquals(screen, opened.getClass());
        return opened;
    }

    /** Taps Save and lets the screen confirm. */
    static void save(Activity screen) {
        // Clearing old toasts means the "Save Data" check below can only match this save.
        ShadowToast.reset();
        screen.findViewById(R.id.ll_btn_save).performClick();
        // The spinner shows at once, which proves the save itself runs later, on a delay.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pb_save).getVisibility());
        // Moving the main looper 600 ms on runs the delayed save. Without it, neither the toast
        // nor the stored values would be there yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Save Data", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.pb_save).getVisibility());
    }

    /** Picks the item showing label in the choice dialog just shown. */
    static void choose(String label) {
        // Must be called right after the dialog opens, since it takes whichever alert dialog was
        // shown last.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            // contentEquals compares the label with each item's characters, whatever CharSequence
            // type the item is.
            if (label.contentEquals(items[i])) {
                shadowOf(dialog).clickOnItem(i);
                // Idling lets work posted by the item click, such as the toast and label update,
                // finish before the caller checks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails with the label when no item matches, rather than leaving the dialog open without
        // notice.
        throw new AssertionError("no choice " + label);
    }

    static boolean checked(Activity screen, int id) {
        return ((CheckBox) screen.findViewById(id)).isChecked();
    }

    @Test
    public void eachSettingsScreenSavesWhatTheAppReads() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        prefs(app).edit().putInt("is_theme", 7).apply();
        assertEquals(SportsActivity.class, signIn("demo", "demo").getClass());
        // A separate controller keeps this home alive so it can be paused and resumed later to
        // pick up the theme change.
        ActivityController<SportsActivity> home = Robolectric.buildActivity(SportsActivity.class).setup();
        home.get().findViewById(R.id.iv_settings).performClick();
        Activity hub = follow(home.get());
        assertEquals(SettingActivity.class, hub.getClass());

        // General: the boxes, the user agent and the recently-watched limit.
        Activity general = open(hub, R.string.general_setting, SettingGeneralActivity.class);
        click(general, "Autoplay next episode");
        click(general, "Reverse category order");
        click(general, "Splash screen sound");
        // The value is typed with spaces around it; the assertion on the stored user agent expects
        // them trimmed.
        Screens.type(general, "User agent", " PlayTest/1.0 ");
        click(general, "Recently watched movies");
        choose("50");
        // Picking a limit gives feedback at once through the toast and the label, before any save.
        assertEquals("Changed limit (50)", ShadowToast.getTextOfLatestToast());
        assertEquals("50", ((TextView) general.findViewById(R.id.tv_add_recently_movie)).getText().toString());
        save(general);
        SharedPreferences p = prefs(app);
        assertTrue(p.getBoolean("is_autoplay_epg", false));
        // The reverse-order box is read back through ContentCache rather than a raw preference
        // key.
        assertTrue(new ContentCache(app, 1).isCategoryReversed());
        // The default given here is true, so false proves the box was unticked and saved.
        assertFalse(p.getBoolean("splash_audio", true));
        assertEquals("PlayTest/1.0", new PrefsHelper(app).getUserAgent());
        assertEquals(50, p.getInt("movie_limit", 0));
        // The live limit was never touched, yet it reads 20 rather than the default 0 given here,
        // so saving also writes the untouched limit.
        assertEquals(20, p.getInt("live_limit", 0));
        // A newly built screen proves the choices are loaded back from storage and not just kept
        // in the old views.
        Activity again = Robolectric.buildActivity(SettingGeneralActivity.class).setup().get();
        assertTrue(checked(again, R.id.cbox_autoplay_episode) && !checked(again, R.id.cbox_splash_audio));
        assertEquals("50", ((TextView) again.findViewById(R.id.tv_add_recently_movie)).getText().toString());

        // UI: the boxes, then the dark theme page, which the open home takes on when it shows again.
        Activity ui = open(hub, R.string.ui, SettingUIActivity.class);
        click(ui, "Shimmer on home");
        click(ui, "Show download");
        save(ui);
        assertFalse(p.getBoolean("shimmer_home", true));
        assertFalse(new PrefsHelper(app).isDownloadEnabled());
        assertEquals(View.GONE, ui.findViewById(R.id.cbox_snow_fall).getVisibility());
        // The theme page changes on the click itself, with no save step.
        click(ui, "Dark");
        assertEquals(1, new ThemeEngine(app).getThemePage());
        // Pausing and resuming the same home makes it re-read the theme; the idle finishes the
        // rebuild before the views are read.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        SportsActivity rebuilt = home.get();
        // The dark page shows as the gradient_2 background, and the unticked download setting
        // hides the download icon.
        assertEquals(R.drawable.gradient_2, shadowOf(rebuilt.findViewById(R.id.theme_bg).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, rebuilt.findViewById(R.id.iv_file_download).getVisibility());

        // Stream format, player and time format: a radio choice each.
        Activity format = open(hub, R.string.stream_format, SettingFormatActivity.class);
        click(format, "MPEG-TS (.ts)");
        save(format);
        // The MPEG-TS choice is stored as 1 under live_format.
        assertEquals(1, p.getInt("live_format", 0));

        Activity player = open(hub, R.string.player_setting, SettingPlayerActivity.class);
        // rd_1 is the choice checked before anything is changed.
        assertTrue(((RadioButton) player.findViewById(R.id.rd_1)).isChecked());
        click(player, "Software decoding");
        save(player);
        assertFalse(p.getBoolean("hardware_decoding", true));

        Activity time = open(hub, R.string.time_format, SettingTimeFormatActivity.class);
        assertTrue(((RadioButton) time.findViewById(R.id.rd_1)).isChecked());
        click(time, "24 hour");
        save(time);
        assertTrue(new PrefsHelper(app).is24HourFormat());

        // Automation: every hour, movies not updated; the launcher's refresh follows both.
        Activity auto = open(hub, R.string.automation, SettingAutomationActivity.class);
        // The update interval starts at 5 hours until it is changed.
        assertEquals("5 Hours", ((TextView) auto.findViewById(R.id.tv_auto_update)).getText().toString());
        click(auto, "Update every");
        choose("1 Hours");
        assertEquals("1 Hours", ((TextView) auto.findViewById(R.id.tv_auto_update)).getText().toString());
        click(auto, "Update movies automatically");
        save(auto);
        // The interval is stored as a number of hours, so "1 Hours" becomes 1.
        assertEquals(1, p.getInt("add_data", 0));
        assertFalse(p.getBoolean("auto_update_movies", true));
        // Only the movie box was clicked, so live auto-update stays on.
        assertTrue(p.getBoolean("auto_update_live", false));

        PrefsHelper settings = new PrefsHelper(app);
        settings.setDate("date_tv");
        settings.setDate("date_movies");
        ContentCache store = new ContentCache(app, 1);
        // Clearing the content cache first means any json_live found later was written by the
        // launcher's refresh.
        store.clearData();
        // The last update is set 150 × 60 × 1000 = 9,000,000 ms ago, that is 2.5 hours, which is
        // past the 1-hour interval just saved, so the launcher must refresh.
        store.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 150 * 60 * 1000)));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(SportsActivity.class, follow(launcher).getClass());
        // Live data was fetched, but json_movie stays empty because movie auto-update was turned
        // off.
        assertTrue(new JSONArray(store.getString("json_live", "[]")).length() > 0);
        assertEquals("", store.getString("json_movie", ""));
    }

    /** The catch-up EPG shows its times with the clock the time-format screen shows as chosen. */
    @Test
    public void catchUpEpgUsesTheChosenClock() throws Exception {
        signIn("demo", "demo");
        Activity time = Robolectric.buildActivity(SettingTimeFormatActivity.class).setup().get();
        // rd_1, the starting choice, gives the 12-hour clock with AM/PM that the next pattern
        // expects.
        assertTrue(((RadioButton) time.findViewById(R.id.rd_1)).isChecked());
        String shown = firstProgrammeTime();
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d [AP]M - \\d\\d:\\d\\d [AP]M"));
        click(time, "24 hour");
        save(time);
        // A new EPG screen is built here, so it reads the newly saved 24-hour setting.
        shown = firstProgrammeTime();
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
    }

    /** The time shown on the first programme of the catch-up EPG of channel 1. */
    static String firstProgrammeTime() throws Exception {
        // Channel 1 is opened by stream id, with its name passed as the screen expects.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CatchUpEpgActivity.class)
                .putExtra("stream_id", "1").putExtra("stream_name", "World News 24");
        CatchUpEpgActivity epg = Robolectric.buildActivity(CatchUpEpgActivity.class, intent).setup().get();
        RecyclerView programmes = epg.findViewById(R.id.rv);
        // The list loads in the background. The idle after it lets the RecyclerView lay out,
        // otherwise the view holder at position 0 could be null.
        Screens.waitFor("programmes", () -> !epg.epgList.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return ((CatchUpEpgViewHolder) programmes.findViewHolderForAdapterPosition(0)).time.getText().toString();
    }

    /** Each clear-data choice empties its own table of the signed-in user, once; the cache asks first. */
    @Test
    public void clearDataChoicesClearWhatTheyName() throws Exception {
        Activity home = signIn("demo", "demo");
        // Tables and choices are paired by index, and their order matters: after choice i, every
        // table up to i must be empty.
        String[] tables = {"recent_live", "recent_movie", "recent_series", "movie_seek", "epi_seek"};
        int[] choices = {R.string.clear_channels, R.string.clear_movies, R.string.clear_series,
                R.string.clear_playback_movies, R.string.clear_playback_episodes};
        DBHelper db = new DBHelper(home);
        String user = new PrefsHelper(home).getUserId();
        for (String table : tables) {
            // Every table gets one row for the signed-in user and one for another user; the other
            // user's row must never be removed.
            for (String owner : new String[]{user, "other"}) {
                ContentValues row = new ContentValues();
                row.put("user_id", owner);
                // Only user_id is set; the clearing works by owner alone.
                db.db.insert(table, null, row);
            }
        }
        File cached = new File(home.getCacheDir(), "posters/1.png");
        cached.getParentFile().mkdirs();
        // A 2048-byte file in the cache directory makes the shown cache size non-zero.
        Files.write(cached.toPath(), new byte[2048]);

        Activity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingClearDataActivity clear = (SettingClearDataActivity) open(hub, R.string.clear_data, SettingClearDataActivity.class);
        for (int i = 0; i < tables.length; i++) {
            ShadowToast.reset();
            click(clear, clear.getString(choices[i]));
            // As with save, the clearing shows its toast only after a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(clear.getString(choices[i]), ShadowToast.getTextOfLatestToast());
            for (int j = 0; j < tables.length; j++) {
                long mine = DatabaseUtils.queryNumEntries(db.db, tables[j], "user_id=?", new String[]{user});
                // Tables at or before the current choice hold 0 rows for this user, and later ones
                // still hold 1.
                assertEquals(tables[j] + " after " + tables[i], j <= i ? 0 : 1, mine);
                assertEquals(1, DatabaseUtils.queryNumEntries(db.db, tables[j], "user_id=?", new String[]{"other"}));
            }
            // A second click on the same choice does not clear again; it reports that the table is
            // already cleared.
            click(clear, clear.getString(choices[i]));
            assertEquals(clear.getString(R.string.already_cleared), ShadowToast.getTextOfLatestToast());
        }

        assertFalse(clear.cacheSizeText.startsWith("0 "));
        // The cache entry's visible text is its label followed by the current size, so the click
        // must use both.
        click(clear, clear.getString(R.string.clear_cache) + " " + clear.cacheSizeText);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The cache entry only asks for confirmation; the file stays until the positive button is
        // pressed.
        assertTrue(cached.exists());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        db.close();

        // Opened again with an empty cache, the entry is already cleared.
        SettingClearDataActivity fresh = Robolectric.buildActivity(SettingClearDataActivity.class).setup().get();
        ShadowToast.reset();
        // With the cache emptied, the entry reports that it is already cleared instead of clearing
        // again.
        click(fresh, fresh.getString(R.string.clear_cache) + " " + fresh.cacheSizeText);
        assertEquals(fresh.getString(R.string.already_cleared), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The sign-in choice: the panel's select_* flags hide options; each option opens its screen
     * (the sign-in screen told which kind); local storage becomes the login type.
     */
    @Test
    public void selectPlayerOpensEachChoiceAndHidesTheDisabledOnes() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Each row holds the label, the screen the click must open, and the expected "from" extra.
        // An empty string means the extra is present but empty; null means it is absent.
        Object[][] options = {
                {R.string.login_with_xtream_codes, SignInActivity.class, "xtream"},
                {R.string._1_stream, SignInActivity.class, "stream"},
                {R.string.m3u_playlist, AddPlaylistActivity.class, ""},
                {R.string.login_with_device_id, SignInDeviceActivity.class, ""},
                {R.string.login_with_activation_code, SignInCodeActivity.class, ""},
                {R.string.play_single_stream, AddSingleURLActivity.class, ""},
                {R.string.list_users, UsersListActivity.class, ""},
                {R.string._downloads, DownloadActivity.class, null},
                {R.string._local_storage, LocalStorageActivity.class, ""}};
        for (Object[] option : options) {
            // A new choice screen is built for each option, because each click leaves the last one
            // pointing at another screen.
            Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
            click(choice, app.getString((Integer) option[0]));
            Intent next = shadowOf(choice).getNextStartedActivity();
            assertEquals(((Class<?>) option[1]).getName(), next.getComponent().getClassName());
            assertEquals(option[2], next.getStringExtra("from"));
        }
        // After the loop, the local-storage option, clicked last, has left "videos" as the login
        // type.
        assertEquals("videos", prefs(app).getString("login_type", ""));

        // Turning off these three flags must remove their options from the list while leaving the
        // others.
        prefs(app).edit().putBoolean("select_stream", false).putBoolean("select_device_id", false)
                .putBoolean("is_local_storage", false).apply();
        Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        View shown = choice.getWindow().getDecorView();
        // find returns null when no view in the tree shows that text, so the option is hidden.
        assertNull(Screens.find(shown, app.getString(R.string._1_stream), false));
        assertNull(Screens.find(shown, app.getString(R.string.login_with_device_id), false));
        assertNull(Screens.find(shown, app.getString(R.string._local_storage), false));
        assertNotNull(Screens.find(shown, app.getString(R.string.m3u_playlist), false));
    }
}
