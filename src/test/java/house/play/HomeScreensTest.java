/*
 * Runs every themed home screen through the same script. Each theme is chosen with the is_theme
 * preference before signing in. For each of live, movies and series, the first tile tap downloads
 * the section. awaitLoad then drives the main looper until the bar hides and a date is stamped.
 * The stored JSON row count must equal both ContentCache's count and the total on the tile, and a
 * second tap must open the section's screen. A long press reloads movies only, and signing out
 * must clear the login and the cached lists. The second test covers the EPG tile before live data
 * exists and a load the server refuses.
 */
package house.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.ToIntFunction;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import house.play.activity.CategoriesActivity;
import house.play.activity.LiveTvActivity;
import house.play.activity.MovieActivity;
import house.play.activity.SeriesActivity;
import house.play.activity.UsersListActivity;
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
import storage.ContentCache;

/**
 * Job 9 of issue 9: every home screen the UI setting offers (pref is_theme), signed in to the
 * server stand-in. Each home is reached by signing in, and its own tiles, long presses and
 * dialogs (the theme's handler classes) load, open, reload and sign out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /** The home of each is_theme value 0 to 9 (helper.ActivityHelper.getThemeHome). */
    static final Class<?>[] HOMES = {OneUIActivity.class, VUIActivity.class, MovieUiActivity.class,
            VibeUIActivity.class, GlossyActivity.class, HalloweenActivity.class, ChristmasActivity.class,
            SportsActivity.class, BlackPantherActivity.class, RamadanActivity.class};

    /** A content section of a home: its tile, bar, date, cache and the screen its tile opens. */
    record Section(String date, int tile, int bar, int overlay, String json, ToIntFunction<ContentCache> count,
                   int total, Class<?> screen, String pageType) {
    }

    /**
     * date is the preference stamped when a section loads, json is the cache key of its rows, and
     * overlay covers the tile while the section is unloaded. Series expects no pageType extra,
     * hence null.
     */
    static final Section LIVE = new Section("date_tv", R.id.select_live, R.id.pb_live_tv, R.id.vw_live_tv,
            "json_live", ContentCache::getLiveCount, R.id.tv_total_live, LiveTvActivity.class, "online");
    static final Section MOVIES = new Section("date_movies", R.id.select_movie, R.id.pb_movie, R.id.vw_movie,
            "json_movie", ContentCache::getMovieCount, R.id.tv_total_movies, MovieActivity.class, "online");
    static final Section SERIES = new Section("date_series", R.id.select_serials, R.id.pb_serials, R.id.vw_serials,
            "json_series", ContentCache::getSeriesCount, R.id.tv_total_serials, SeriesActivity.class, null);

    @Test
    public void everyThemeHomeLoadsOpensReloadsAndSignsOut() throws Exception {
        // The index is the is_theme value, so HOMES must stay in is_theme order.
        for (int theme = 0; theme < HOMES.length; theme++) {
            Context app = org.robolectric.RuntimeEnvironment.getApplication();
            // Set before sign-in, because the theme decides which home sign-in lands on.
            prefs(app).edit().putInt("is_theme", theme).apply();
            Activity home = Screens.signIn("demo", "demo");
            String name = HOMES[theme].getSimpleName();
            assertEquals(HOMES[theme], home.getClass());

            for (Section s : new Section[]{LIVE, MOVIES, SERIES}) {
                // Not loaded yet: the tile downloads the section, with the loading dialog and bar.
                ShadowToast.reset();
                home.findViewById(s.tile).performClick();
                awaitLoad(home, s, name);
                assertEquals(name, home.getString(R.string.added_success), ShadowToast.getTextOfLatestToast());
                ContentCache store = new ContentCache(app, 1);
                // The length of the stored JSON array is the row count. The cache's counter and
                // the tile's total must both equal it, e.g. 12 rows give a count of 12 and the
                // text "12".
                int rows = new JSONArray(store.getString(s.json, "[]")).length();
                assertTrue(name + " " + s.json, rows > 0);
                assertEquals(name + " " + s.json, rows, s.count.applyAsInt(store));
                // Idles briefly so the total text set after the load is on screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                assertEquals(name + " total", String.valueOf(rows), ((TextView) home.findViewById(s.total)).getText().toString());
                assertEquals(name, View.GONE, home.findViewById(s.overlay).getVisibility());

                // Loaded: the same tile opens the section's screen.
                home.findViewById(s.tile).performClick();
                // Once loaded, the same tile must start the section's screen instead of
                // downloading again.
                Intent next = shadowOf(home).getNextStartedActivity();
                assertNotNull(name + " " + s.date + " tile opened nothing", next);
                assertEquals(name, s.screen.getName(), next.getComponent().getClassName());
                assertEquals(name, s.pageType, next.getStringExtra("pageType"));
            }

            // Long press on the movie tile offers a reload of the movies only.
            String dated = prefs(app).getString("date_movies", "");
            // An old stamp shows whether the reload replaced the date.
            prefs(app).edit().putString("date_movies", "01 Jan 2020, 10:00").apply();
            home.findViewById(R.id.select_movie).performLongClick();
            confirm(name + " reload");
            // Only movies reload, so the live and series bars must stay hidden.
            assertEquals(name, View.GONE, home.findViewById(R.id.pb_live_tv).getVisibility());
            assertEquals(name, View.GONE, home.findViewById(R.id.pb_serials).getVisibility());
            awaitLoad(home, MOVIES, name + " reload");
            assertFalse(name, prefs(app).getString("date_movies", "").startsWith("01 Jan 2020"));
            assertFalse(dated.isEmpty());

            // Sign out: back to the saved users, signed out, the downloaded lists gone.
            home.findViewById(R.id.iv_profile_re).performClick();
            confirm(name + " logout");
            // Sign-out starts the users screen with an empty from extra.
            Intent users = shadowOf(home).getNextStartedActivity();
            assertEquals(name, UsersListActivity.class.getName(), users.getComponent().getClassName());
            assertEquals(name, "", users.getStringExtra("from"));
            assertEquals(home.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
            assertTrue(home.isFinishing());
            SharedPreferences p = prefs(app);
            // Each default is the opposite of the expected value, so a missing key also fails the
            // check.
            assertFalse(p.getBoolean("islogged", true));
            assertEquals("none", p.getString("login_type", ""));
            assertEquals("", p.getString("date_tv", ""));
            // The cache is opened afresh, so the counts come from storage and not from an object
            // held by the home.
            assertEquals(0, new ContentCache(app, 1).getLiveCount());
            assertEquals("", new ContentCache(app, 1).getString("json_live", ""));
        }
    }

    /**
     * Before live TV is loaded, the tiles that need it (EPG) offer to load it instead of opening;
     * a section the server refuses keeps no date, hides its bar and says so.
     */
    @Test
    public void sectionsNeedLiveTvAndAFailedLoadStaysUnloaded() throws Exception {
        for (int theme = 0; theme < HOMES.length; theme++) {
            Context app = org.robolectric.RuntimeEnvironment.getApplication();
            // date_tv is removed so that live TV counts as not loaded for every theme.
            prefs(app).edit().putInt("is_theme", theme).remove("date_tv").apply();
            Activity home = Screens.signIn("demo", "demo");
            String name = HOMES[theme].getSimpleName();

            home.findViewById(R.id.select_epg).performClick();
            // Without live data the EPG tile starts nothing and shows an offer dialog; the test
            // dismisses it rather than accepting.
            assertNull(name, shadowOf(home).getNextStartedActivity());
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(name, offer != null && offer.isShowing());
            offer.dismiss();

            // A wrong saved password makes the server refuse the live load.
            prefs(app).edit().putString("user_password", "wrong").apply();
            ShadowToast.reset();
            home.findViewById(R.id.select_live).performClick();
            ProgressBar bar = home.findViewById(R.id.pb_live_tv);
            // Polls for up to 20 seconds of wall time. Each turn advances the main looper 10 ms,
            // then sleeps 1 ms so the background request can deliver.
            long end = System.currentTimeMillis() + 20000;
            while (bar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(1);
            }
            assertEquals(name, View.GONE, bar.getVisibility());
            assertEquals(name, home.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
            // After a refused load, date_tv stays empty and the overlay stays visible, so live TV
            // still counts as unloaded.
            assertEquals(name, "", prefs(app).getString("date_tv", ""));
            assertEquals(name, View.VISIBLE, home.findViewById(R.id.vw_live_tv).getVisibility());

            // Loaded live TV opens the EPG categories.
            prefs(app).edit().putString("date_tv", "01 Jan 2020, 10:00").apply();
            // Any non-empty date_tv is enough for the EPG tile to open the categories.
            home.findViewById(R.id.select_epg).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(name, CategoriesActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * The section's load as the user sees it: the loading dialog and the section's bar show at
     * once; the bar never moves back while the answer comes and runs out; then the dialog is gone,
     * the bar and the section's overlay are hidden and the date is stamped.
     */
    private static void awaitLoad(Activity home, Section s, String name) throws Exception {
        ProgressBar bar = home.findViewById(s.bar);
        // Checked before any idling, so the bar and the dialog must appear during the tap itself.
        assertEquals(name + " " + s.date + " bar", View.VISIBLE, bar.getVisibility());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(name + " loading dialog", loading != null && loading.isShowing());
        // The loading ticks run while the answer is on its way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // last holds the previous progress so each step can check the bar never goes back, e.g. 40
        // followed by 35 fails.
        int last = bar.getProgress();
        SharedPreferences prefs = prefs(home);
        long end = System.currentTimeMillis() + 20000;
        // Loops while the bar shows or the date is still empty, so both must settle. The deadline
        // turns a hang into a failure that reports the bar's progress.
        while (bar.getVisibility() == View.VISIBLE || prefs.getString(s.date, "").isEmpty()) {
            if (System.currentTimeMillis() > end) {
                fail(name + ": " + s.date + " never finished (bar at " + bar.getProgress() + ")");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            assertTrue(name + " " + s.date + " bar went back from " + last + " to " + bar.getProgress(),
                    bar.getProgress() >= last);
            last = bar.getProgress();
            Thread.sleep(1);
        }
        // The dialog found at the start must have been dismissed, not merely covered.
        assertFalse(name + " loading dialog", loading.isShowing());
        assertEquals(name + " " + s.date + " overlay", View.GONE, home.findViewById(s.overlay).getVisibility());
    }

    /** Answers yes to the dialog just shown. */
    private static void confirm(String what) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(what + ": no dialog", dialog != null && dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirmed action's main-thread work run before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs(Context context) {
        // Reads the app's preference file by name, both to set up state and to check it.
        return context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
