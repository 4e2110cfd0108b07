/*
 * Opens World News 24 from the Live TV channel list in ExoPlayerLiveActivity, reusing LiveTvTest
 * to sign in, download the live list, tap the row and start the player with its controller. The
 * test checks the stream address built from server() plus /live/demo/demo/<id>.m3u8 and the short
 * EPG against the daily schedule. It also covers the quality dialog, the aspect toggle, channel
 * stepping with wrap-around, and playback in picture-in-picture. After each channel switch the
 * screen is read through controller.get(), so the checks hold whether the switch keeps or replaces
 * the activity instance.
 */
package house.play;

import static house.play.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.ui.AspectRatioFrameLayout;

import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import house.play.activity.ExoPlayerLiveActivity;
import house.play.activity.LiveTvActivity;

/** Job 11: the live player over the channel list of the Live TV screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LivePlayerTest {

    /** What World News 24 (stream 1) shows now, by the stand-in's daily schedule (epg.tsv). */
    static String nowOnWorldNews() {
        // Uses the hour of the device clock, so the expected title follows the time at which the
        // test runs.
        int hour = LocalTime.now().getHour();
        String[] titles = {"Night Bulletin", "Morning Briefing", "World Report", "Midday News", "Afternoon Live",
                "Evening News", "News Night"};
        int[] starts = {0, 6, 9, 12, 14, 18, 20};
        // Walks back from the last slot to the first one whose start is at or before the current
        // hour. At 13, the starts 20, 18 and 14 are passed over, and 12 gives Midday News.
        // starts[0] is 0, so the loop always stops by index 0.
        int i = starts.length - 1;
        while (hour < starts[i]) {
            i--;
        }
        return titles[i];
    }

    static String url(ExoPlayerLiveActivity player) {
        // The URI of the item the player was last given, which is the channel's stream address.
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void channelStreamNextPreviousShortEpgTracksAndAspect() throws Exception {
        LiveTvActivity live = LiveTvTest.openLiveTv();
        LiveTvTest.tap(live.channelList, "World News 24");
        ActivityController<ExoPlayerLiveActivity> controller = LiveTvTest.start(live, ExoPlayerLiveActivity.class);
        ExoPlayerLiveActivity player = controller.get();
        assertEquals("World News 24", player.titleView.getText().toString());
        assertEquals(server() + "/live/demo/demo/1.m3u8", url(player));
        waitFor("stream ready", () -> player.player.getPlaybackState() == Player.STATE_READY);
        // The first channel of the list has no previous one, so that button is hidden.
        assertEquals(View.INVISIBLE, player.previousButton.getVisibility());

        waitFor("short EPG", () -> player.epgLayout.getVisibility() == View.VISIBLE);
        assertEquals(nowOnWorldNews(), player.epgTitle.getText().toString());
        // The time line is a range: start and end joined by " - ".
        assertTrue(player.epgTime.getText().toString().contains(" - "));

        // Video quality Auto drops a fixed video track.
        TrackGroup group = new TrackGroup(new Format.Builder().setSampleMimeType("video/avc").setHeight(720).build());
        // Forcing an override for a 720p video/avc group gives the Auto choice something to clear.
        player.player.setTrackSelectionParameters(player.player.getTrackSelectionParameters().buildUpon()
                .setOverrideForType(new TrackSelectionOverride(group, 0)).build());
        player.videoTracksButton.performClick();
        AlertDialog quality = ShadowAlertDialog.getLatestAlertDialog();
        // Auto is the first entry of the quality list, and choosing it must leave no overrides at
        // all.
        assertEquals("Auto", quality.getListView().getAdapter().getItem(0).toString());
        shadowOf(quality).clickOnItem(0);
        assertTrue(player.player.getTrackSelectionParameters().overrides.isEmpty());

        // Aspect ratio: from Zoom to Fixed width.
        player.findViewById(R.id.ll_aspect_ratio).performClick();
        // One click moves the resize mode on by a single step and names the new mode in a toast.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, player.playerView.getResizeMode());
        assertEquals("Fixed width", ShadowToast.getTextOfLatestToast());

        // Next plays the list's next channel; previous comes back, then wraps to the last.
        player.nextButton.performClick();
        // idle() lets the channel switch finish before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("City News", controller.get().titleView.getText().toString());
        assertEquals(server() + "/live/demo/demo/2.m3u8", url(controller.get()));
        controller.get().previousButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("World News 24", controller.get().titleView.getText().toString());
        // The media previous key acts like the button: from the first channel it wraps to the last
        // one, Business Today on stream 3.
        controller.get().onKeyDown(KeyEvent.KEYCODE_MEDIA_PREVIOUS, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        shadowOf(Looper.getMainLooper()).idle();
        ExoPlayerLiveActivity last = controller.get();
        assertEquals("Business Today", last.titleView.getText().toString());
        assertEquals(server() + "/live/demo/demo/3.m3u8", url(last));
        // On the last channel the next button is hidden, even though previous wrapped around to
        // reach it.
        assertEquals(View.INVISIBLE, last.nextButton.getVisibility());

        // In picture-in-picture the screen pauses but the stream plays on in its window.
        last.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        // Pausing after entering picture-in-picture must leave playWhenReady set, which is what
        // keeps the stream going in the small window.
        controller.pause();
        assertTrue(last.player.getPlayWhenReady());
    }
}
