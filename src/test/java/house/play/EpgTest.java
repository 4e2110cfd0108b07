/*
 * Tests the live TV programme guide for the Sports category in a wide landscape configuration,
 * under both layouts chosen by the is_theme_epg preference. sportsGuide goes from a Live TV tile
 * through the category list into the guide. On the way it checks the category and channel names,
 * and that the first guide line shows the programme airing now. Each test then taps channels.
 * Playing one must store the guide's channel list and the tapped index in AppConfig and start the
 * live player.
 */
package house.play;

import static house.play.LiveTvTest.names;
import static house.play.LiveTvTest.tap;
import static house.play.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.LocalTime;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import config.AppConfig;
import house.play.activity.*;
import prefs.PrefsHelper;

/** Job 16: the EPG guide of a category, in the layout the is_theme_epg setting picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class EpgTest {

    /** What Sports One (stream 4) shows now, by the stand-in's daily schedule (epg.tsv). */
    static String nowOnSportsOne() {
        // The expected title follows the wall clock, e.g. at 14:00 the hour is 14, which is not
        // below 12 but is below 18, so Match Day Live.
        int hour = LocalTime.now().getHour();
        return hour < 12 ? "Classic Matches" : hour < 18 ? "Match Day Live" : "Sports Centre";
    }

    /** Opens Live with EPG (after the live download) and the guide of Sports with its first EPG. */
    static EPGOneActivity sportsGuide() throws Exception {
        CategoriesActivity categories = (CategoriesActivity) LiveTvTest.openTile("Live TV", "date_tv", "Live with EPG");
        waitFor("categories", () -> !categories.categories.isEmpty());
        // Only the first four names are compared, so categories after them do not affect the test.
        assertEquals(List.of("News", "Sports", "Kids", "Adult 18+"), names(categories.categories).subList(0, 4));
        tap(categories.categoriesList, "Sports");
        EPGOneActivity epg = (EPGOneActivity) follow(categories);
        // Tapping Sports passes its category id, 2, to the guide.
        assertEquals("2", epg.getIntent().getStringExtra("cat_id"));
        waitFor("channels", () -> !epg.liveList.isEmpty());
        assertEquals(List.of("Sports One", "Sports Two", "Goal TV"), names(epg.liveList));
        waitFor("EPG of the first channel", () -> epg.epgView.getAdapter() != null);
        // A guide line ends with two spaces and the title, so endsWith checks the title whatever
        // comes before it.
        assertTrue(line(epg, 0).endsWith("  " + nowOnSportsOne()));
        return epg;
    }

    static String line(EPGOneActivity epg, int i) {
        // The adapter item's toString is the guide line as it is shown.
        return epg.epgView.getAdapter().getItem(i).toString();
    }

    static void assertPlayerStartedAt(EPGOneActivity epg, int index) throws Exception {
        assertEquals(ExoPlayerLiveActivity.class.getName(), shadowOf(epg).getNextStartedActivity().getComponent().getClassName());
        // The index is zero-based within the category, e.g. Sports Two is 1 and Goal TV is 2.
        assertEquals(index, AppConfig.channelIndex);
        // The player's channel list must match the guide's channels in the same order.
        assertEquals(names(epg.liveList), names(AppConfig.channelList));
    }

    @Test
    public void epgTwoByDefault() throws Exception {
        EPGTwoActivity epg = (EPGTwoActivity) sportsGuide();
        assertEquals(nowOnSportsOne(), epg.tvTitle.getText().toString());
        tap(epg.channelView, "Sports Two");
        // Sports Two has no schedule, so its time shows "-" and both the title and the first line
        // show the no-data text.
        waitFor("EPG of Sports Two", () -> epg.tvTime.getText().toString().equals("-"));
        assertEquals("No data found", epg.tvTitle.getText().toString());
        assertEquals("No data found", line(epg, 0));
        epg.findViewById(R.id.iv_play).performClick();
        assertPlayerStartedAt(epg, 1);
    }

    /** EPGOne: a tap shows a channel's guide; a tap on the highlighted channel plays it. */
    @Test
    public void epgOneWhenChosen() throws Exception {
        // Set before the guide opens, since the layout is picked when the category is opened;
        // apply updates the in-memory value at once.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putInt("is_theme_epg", 1).apply();
        EPGOneActivity epg = sportsGuide();
        assertEquals(EPGOneActivity.class, epg.getClass());
        tap(epg.channelView, "Goal TV");
        waitFor("EPG of Goal TV", () -> line(epg, 0).equals("No data found"));
        // A second tap on the channel that is already highlighted plays it instead of reloading
        // its guide. Idling the main looper lets any work queued by the tap run before the check.
        tap(epg.channelView, "Goal TV");
        shadowOf(Looper.getMainLooper()).idle();
        assertPlayerStartedAt(epg, 2);
    }
}
