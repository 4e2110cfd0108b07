/*
 * Walks the catch-up path under Robolectric on a landscape 1280x800 screen: from the Live TV tile
 * to the categories, then a channel, then that channel's archive EPG. On the EPG it checks the day
 * tabs and one day's listing dialog, and the Intent that tapping a programme starts. replay finds
 * a programme by its start text, brings its row on screen, clicks it and returns the started
 * Intent. timeshift builds the URL the player is expected to receive.
 */
package house.play;

import static house.play.LiveTvTest.names;
import static house.play.LiveTvTest.tap;
import static house.play.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import house.play.activity.*;

/** Job 15: catch-up from the home tile to a programme replayed through timeshift.php. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CatchUpTest {

    /** Scrolls the programme list to the one starting then, taps it, and returns what it started. */
    static Intent replay(CatchUpEpgActivity epg, String start) {
        RecyclerView programmes = epg.findViewById(R.id.rv);
        int position = 0;
        // There is no bound check, so a start that no programme has makes get throw
        // IndexOutOfBoundsException, which fails the test.
        while (!epg.epgList.get(position).start.equals(start)) {
            position++;
        }
        programmes.scrollToPosition(position);
        // Idling the main looper lets the scroll lay out and bind the row; otherwise
        // findViewHolderForAdapterPosition can return null for a row that was off screen.
        shadowOf(Looper.getMainLooper()).idle();
        programmes.findViewHolderForAdapterPosition(position).itemView.performClick();
        // This is null when the click started nothing. Each replay call reads only the Intent its
        // own click started.
        return shadowOf(epg).getNextStartedActivity();
    }

    /**
     * start goes into the URL as given, so callers pass the date and time joined by a colon, for
     * example yesterday + ":09:00:00".
     */
    static String timeshift(String start, int minutes) throws Exception {
        return server() + "/streaming/timeshift.php?username=demo&password=demo&stream=1&start=" + start + "&duration=" + minutes;
    }

    /**
     * Also the timeshift URL's rules: start as yyyy-MM-dd:HH:mm:ss, the duration in minutes (also
     * for a programme ending after midnight), and nothing for a programme without archive.
     */
    @Test
    public void categoriesChannelsArchiveEpgAndTimeshift() throws Exception {
        CatchUpActivity catchUp = (CatchUpActivity) LiveTvTest.openTile("Live TV", "date_tv", "Catch up");
        waitFor("catch-up categories", () -> !catchUp.items.isEmpty());
        // List equality checks order too, so the categories must arrive in this order.
        assertEquals(List.of("News", "Sports", "Kids"), names(catchUp.items));
        tap(catchUp.recyclerView, "News");
        CatchUpLiveActivity channels = (CatchUpLiveActivity) follow(catchUp);
        assertEquals("1", channels.getIntent().getStringExtra("cat_id"));
        waitFor("archived channels", () -> !channels.items.isEmpty());
        assertEquals(List.of("World News 24", "Business Today"), names(channels.items));
        tap(channels.recyclerView, "World News 24");
        CatchUpEpgActivity epg = (CatchUpEpgActivity) follow(channels);
        waitFor("archive EPG", () -> !epg.epgList.isEmpty());
        assertEquals("Catch up | World News 24", ((TextView) epg.findViewById(R.id.tv_page_title)).getText().toString());

        // A tab per day, from three days back (the archive) to tomorrow; a tab lists the day's archive.
        String yesterday = LocalDate.now().minusDays(1).toString();
        // The five tabs run from three days back to tomorrow: -3, -2, -1, today and +1.
        assertEquals(LocalDate.now().minusDays(3).toString(), epg.categoryList.get(0).id);
        assertEquals(5, epg.categoryList.size());
        click(epg, yesterday);
        AlertDialog day = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(7, day.getListView().getAdapter().getCount());
        // A listing row is the start time, two spaces, then the title.
        assertEquals("09:00:00  World Report", day.getListView().getAdapter().getItem(2));
        day.dismiss();

        // EPG starts are "date HH:mm:ss" with a space, unlike the colon-joined form in the URL.
        Intent replay = replay(epg, yesterday + " 09:00:00");
        assertEquals(ExoPlayerActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("single", replay.getStringExtra("player_type"));
        assertEquals("World Report", replay.getStringExtra("video_name"));
        // 180 minutes is three hours from 09:00.
        assertEquals(timeshift(yesterday + ":09:00:00", 180), replay.getStringExtra("video_url"));
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, replay).setup().get();
        // The player must load the same URL unchanged.
        assertEquals(timeshift(yesterday + ":09:00:00", 180), player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        waitFor("archive playing", () -> player.player.getPlaybackState() == Player.STATE_READY);

        // 20:00 plus 240 minutes reaches the next day, so the duration cannot be a plain
        // time-of-day difference, which would go negative here.
        assertEquals(timeshift(yesterday + ":20:00:00", 240), replay(epg, yesterday + " 20:00:00").getStringExtra("video_url"));
        // Tomorrow's programme is in the list but has no archive, so the click starts nothing and
        // replay returns null.
        assertNull(replay(epg, LocalDate.now().plusDays(1) + " 20:00:00"));
    }
}
