/*
 * Exercises the multi-screen player. openMultiScreen taps the home tile, accepts the live-TV
 * download offer when none has been stored yet, and builds the screen from the intent the home
 * started. slot maps a screen index to its view in a grid of two per row. One test picks a
 * two-screen layout, fills the first screen through FilterActivity's result and waits for
 * playback. The other stores a three-screen layout and turns off the prompt in settings, then
 * checks that multi-screen opens with three screens and shows no dialog.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.clickRow;
import static house.play.Screens.follow;
import static house.play.Screens.signIn;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.media3.common.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import house.play.activity.FilterActivity;
import house.play.activity.MultipleScreenActivity;
import house.play.activity.SettingMultiScreenActivity;
import prefs.PrefsHelper;

/** Job 18: multi-screen (layout choice, a channel per screen through FilterActivity) and its settings. */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenTest {

    /**
     * Opens multi-screen from the home tile; the first time the home offers to download live TV
     * first (the tile needs channels), which the user accepts.
     */
    private static ActivityController<MultipleScreenActivity> openMultiScreen(Activity home) throws Exception {
        // Mode 0 is MODE_PRIVATE. This file holds date_tv, which stays empty until live TV has
        // been downloaded, and the download is waited for through it.
        SharedPreferences prefs = home.getSharedPreferences(PrefsHelper.PREFS_NAME, 0);
        home.findViewById(R.id.select_multiple_screen).performClick();
        // Without date_tv the first click starts no screen and shows a dialog instead. Its
        // positive button starts the download, and once date_tv is set the tile is clicked again.
        if (prefs.getString("date_tv", "").isEmpty()) {
            assertNull(shadowOf(home).getNextStartedActivity());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("live TV download", () -> !prefs.getString("date_tv", "").isEmpty());
            home.findViewById(R.id.select_multiple_screen).performClick();
        }
        // On either path the last click must have started MultipleScreenActivity. Robolectric does
        // not launch started screens by itself, so the intent is passed to a new controller.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MultipleScreenActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MultipleScreenActivity.class, next).setup();
    }

    private static View slot(Activity screen, int index) {
        // theme_bg holds rows of two screens, so index 3 maps to row 1, child 1 (3 / 2 = 1, 3 % 2
        // = 1). A hidden row stands for both of its slots, so the row itself is returned and its
        // GONE is what the tests see.
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.theme_bg)).getChildAt(index / 2);
        return row.getVisibility() == View.VISIBLE ? row.getChildAt(index % 2) : row;
    }

    @Test
    public void chooseLayoutAndFillAScreenWithAChannel() throws Exception {
        Activity home = signIn("demo", "demo");
        ActivityController<MultipleScreenActivity> controller = openMultiScreen(home);
        MultipleScreenActivity multi = controller.get();

        // The layout is asked for ("is_screen" is on by default): two screens.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // Slots 0 and 1 share row 0, while slot 2 lies in row 1, which stays hidden as a whole.
        assertEquals(View.VISIBLE, slot(multi, 0).getVisibility());
        assertEquals(View.VISIBLE, slot(multi, 1).getVisibility());
        assertEquals(View.GONE, slot(multi, 2).getVisibility());

        // The first screen's add button picks a channel in FilterActivity.
        slot(multi, 0).findViewById(R.id.iv_add).performClick();
        // The add button must start FilterActivity for a result; that is what lets the picked
        // channel come back to this screen.
        Intent pick = shadowOf(multi).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), pick.getComponent().getClassName());
        // The multi-screen controller is paused while the picker is in front and resumed after its
        // result, the order Android follows when another screen covers it.
        controller.pause();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, pick).setup().get();
        // More than one row must be loaded because row 1 is tapped. The picker then finishes with
        // RESULT_OK and stream_id "2".
        waitFor("channels", () -> filter.rvItems.getAdapter() != null && filter.rvItems.getAdapter().getItemCount() > 1);
        clickRow(filter.rvItems, 1);
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("2", shadowOf(filter).getResultIntent().getStringExtra("stream_id"));

        // Back on multi-screen, the first screen plays that channel from the server (the stand-in
        // serves the stream for good credentials only).
        shadowOf(multi).receiveResult(pick, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The result is delivered before resume, as Android does, and the first player is then
        // expected to reach STATE_READY.
        controller.resume();
        waitFor("first screen playing", () -> multi.playerOne != null && multi.playerOne.getPlaybackState() == Player.STATE_READY);
        assertEquals("2", multi.firstScreenItem);
        assertEquals(View.VISIBLE, multi.findViewById(R.id.player_one).getVisibility());
        assertEquals(View.GONE, multi.loadingOne.getVisibility());
        // The second player stays null, since its screen was never given a channel.
        assertNull(multi.playerTwo);
    }

    @Test
    public void settingsChooseTheLayoutMultiScreenOpensWithoutAsking() throws Exception {
        Activity home = signIn("demo", "demo");
        home.findViewById(R.id.iv_settings).performClick();
        // Home, then settings, then the Multiple screen entry, each built by follow from the
        // intent the screen before it started.
        Activity settings = follow(home);
        click(settings, "Multiple screen");
        SettingMultiScreenActivity screen = (SettingMultiScreenActivity) follow(settings);
        SharedPreferences prefs = screen.getSharedPreferences(PrefsHelper.PREFS_NAME, 0);

        screen.findViewById(R.id.btn_select).performClick();
        // Item 2 of the layout list stores 3 under screen_data and shows the three-screen picture;
        // the toast may appear after the click, so it is waited for.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals(3, prefs.getInt("screen_data", 0));
        waitFor("changed message", () -> "Changed screen".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.screen_three,
                shadowOf(((ImageView) screen.findViewById(R.id.iv_screen)).getDrawable()).getCreatedFromResId());

        CheckBox ask = screen.findViewById(R.id.cbox_screen);
        // The ask-on-open box starts checked, matching is_screen defaulting to true; unchecking it
        // and saving writes false.
        assertTrue(ask.isChecked());
        ask.setChecked(false);
        screen.findViewById(R.id.ll_btn_save).performClick();
        assertFalse(prefs.getBoolean("is_screen", true));
        waitFor("saved message", () -> "Save Data".equals(ShadowToast.getTextOfLatestToast()));

        // Multi-screen now opens with three screens and asks nothing.
        MultipleScreenActivity multi = openMultiScreen(home).get();
        // Idling lets any posted layout dialog appear before the check that the latest dialog is
        // not showing; slot 2 visible with slot 3 hidden means three screens.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, slot(multi, 2).getVisibility());
        assertEquals(View.GONE, slot(multi, 3).getVisibility());
    }
}
