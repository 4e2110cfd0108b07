/*
 * Runs the launcher screen under Robolectric after server() has been called, then follows where
 * the launcher goes next. With no sign-in, it leads to the player choice. When signed in with a
 * stale update_date, it refetches the live, movie and series lists into ContentCache and then
 * opens the home screen. BackgroundTask.needsUpdate is tested on its own, against the age of
 * update_date and the add_data hours kept by PrefsHelper. When the shadow ConnectivityManager
 * reports no active network, the launcher shows a dialog: its exit button finishes the launcher,
 * and its retry button carries on once the network is back.
 */
package house.play;

import static house.play.Screens.follow;
import static house.play.Screens.server;
import static house.play.Screens.signIn;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import app.listeners.BackgroundTask;
import app.listeners.LauncherHolder;
import house.play.activity.LauncherActivity;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.ui.OneUIActivity;
import prefs.PrefsHelper;
import storage.ContentCache;

/** Job 1: the launcher, its content refresh (update_date, add_data hours) and its offline dialog. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Gives the update_date text for a moment the given, possibly fractional, number of hours
     * before now, in the day-month-year form with seconds. For example, 5.5 hours subtracts 5.5 ×
     * 3,600,000 = 19,800,000 ms. The product is taken in double and then cut to whole
     * milliseconds.
     */
    private static String hoursAgo(double hours) {
        long at = System.currentTimeMillis() - (long) (hours * 3600000L);
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(at));
    }

    /** Rows of a data file of the stand-in (comment and header lines left out). */
    private static long rows(String file) throws Exception {
        // Blank lines and lines starting with # are dropped, and one more line is subtracted for
        // the header, so a header plus three rows counts 3. The path is taken relative to the
        // working directory of the test run.
        return Files.readAllLines(Paths.get("stubs/server/data", file)).stream()
                .filter(line -> !line.isEmpty() && !line.startsWith("#")).count() - 1;
    }

    @Test
    public void launchOpensSignInChoiceOrRefreshesDueListsAndOpensHome() throws Exception {
        server();
        // Nobody is signed in yet, so the first screen the launcher starts is the player choice.
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(SelectPlayerActivity.class, follow(first).getClass());

        // Signed in, the three lists loaded before, the last refresh 7 hours ago (add_data is 5 hours).
        Context home = signIn("demo", "demo");
        // The three date keys are what mark live, movies and series as loaded; the checks below
        // expect each of them to be refetched.
        PrefsHelper settings = new PrefsHelper(home);
        settings.setDate("date_tv");
        settings.setDate("date_movies");
        settings.setDate("date_series");
        ContentCache store = new ContentCache(home, 1);
        String old = hoursAgo(7);
        // Seven hours back is past the cut-off found in refreshIsDueOnlyAfterMoreThanAddDataHours,
        // so a refresh is due at launch.
        store.putString("update_date", old);
        // json_live starts empty, so its row count after the launch can only come from the
        // refresh.
        assertEquals("", store.getString("json_live", ""));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Waiting for the launcher to start its next screen is what lets the checks below read the
        // refreshed cache.
        waitFor("home screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(rows("live.tsv"), new JSONArray(store.getString("json_live", "")).length());
        assertEquals(rows("live.tsv"), store.getLiveCount());
        assertEquals(rows("movies.tsv"), new JSONArray(store.getString("json_movie", "")).length());
        assertEquals(rows("series.tsv"), store.getSeriesCount());
        // The refresh also stamps a new update_date over the seven-hour-old one.
        assertNotEquals(old, store.getString("update_date", ""));
        assertEquals(OneUIActivity.class, follow(launcher).getClass());
    }

    @Test
    public void refreshIsDueOnlyAfterMoreThanAddDataHours() {
        // Built but not set up, the activity runs none of its lifecycle and serves only as the
        // context for the task and the cache.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).get();
        BackgroundTask refresh = new BackgroundTask(launcher, new LauncherHolder(launcher));
        ContentCache store = new ContentCache(launcher, 1);

        // With no update_date stored, the refresh is due, and the call itself stores one, so the
        // next call reports nothing due.
        assertTrue(refresh.needsUpdate());
        assertFalse(store.getString("update_date", "").isEmpty());
        assertFalse(refresh.needsUpdate());

        // With no add_data value stored, the cut-off lies between 5.5 and 6.1 hours.
        store.putString("update_date", hoursAgo(5.5));
        assertFalse(refresh.needsUpdate());
        store.putString("update_date", hoursAgo(6.1));
        assertTrue(refresh.needsUpdate());

        store.putString("update_date", hoursAgo(3));
        assertFalse(refresh.needsUpdate());
        // Setting add_data to 1 hour makes the same 3-hour-old stamp due.
        new PrefsHelper(launcher).editor.putInt("add_data", 1).apply();
        assertTrue(refresh.needsUpdate());

        // A stamp that does not parse in the day-month-year form counts as not due rather than
        // failing.
        store.putString("update_date", "yesterday");
        assertFalse(refresh.needsUpdate());
    }

    @Test
    public void offlineLaunchOffersExitAndRetry() throws Exception {
        server();
        Context context = Robolectric.buildActivity(LauncherActivity.class).get();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The online NetworkInfo is kept so it can be put back before the retry. Clearing the
        // active network is what makes the launcher see no connection.
        NetworkInfo online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);

        LauncherActivity leaving = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The dialog is waited for because it appears only after the launcher has checked the
        // network.
        waitFor("offline dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(leaving.getString(R.string.err_internet_not_connected), shadowOf(dialog).getTitle().toString());
        assertEquals(leaving.getString(R.string.exit), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle() runs anything the click posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(leaving.isFinishing());

        LauncherActivity waiting = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The first dialog stays the latest one until the new launcher shows its own, which is why
        // the wait is for a different instance.
        waitFor("second offline dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The network is restored before retry is pressed, so the second check finds a connection
        // and the launcher goes on to the player choice.
        network.setActiveNetworkInfo(online);
        assertEquals(waiting.getString(R.string.retry), again.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(waiting.isFinishing());
        assertEquals(SelectPlayerActivity.class, follow(waiting).getClass());
    }
}
