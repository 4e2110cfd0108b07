/*
 * Run at a landscape 1280×800 size, these tests follow a series from the home tile to playback.
 * The path goes through the category grid, then the details screen with seasons, episode ratings
 * and the favourite button, then the player. They reuse helpers from LiveTvTest to open the tile,
 * pick categories, tap rows and start the recorded activity. They also check the static AppConfig
 * episode list and position that the details screen hands to the player. Finishing the player and
 * the details screen returns to the grid, where the favourite shows up.
 */
package house.play;

import static house.play.LiveTvTest.names;
import static house.play.LiveTvTest.tap;
import static house.play.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import dbase.DBHelper;
import house.play.activity.DetailsSeriesActivity;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.SeriesActivity;
import model.Episode;

/** Job 13: series from the home tile to an episode in the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SeriesTest {

    /**
     * Casts each element to Episode, so a list holding any other type fails with
     * ClassCastException.
     */
    static List<String> titles(List<?> episodes) {
        List<String> titles = new ArrayList<>();
        for (Object episode : episodes) {
            titles.add(((Episode) episode).title);
        }
        return titles;
    }

    @Test
    public void gridSeasonsEpisodesRatingFavouriteAndPlay() throws Exception {
        SeriesActivity series = (SeriesActivity) LiveTvTest.openTile("Series", "date_series", "Series");
        waitFor("series", () -> !series.items.isEmpty());
        // The three fixed entries come before the server's categories, in this order.
        assertEquals(List.of("Favourite", "Recently watched", "Recently added", "Drama", "Sci-Fi"), names(series.categories));
        assertEquals(List.of("The Quiet Valley", "Harbor Lights"), names(series.items));
        // After showing that Sci-Fi filters to one series, the test switches back to Drama so "The
        // Quiet Valley" is on screen to tap.
        LiveTvTest.choose(series, "Sci-Fi");
        assertEquals(List.of("Orbit Station"), names(series.items));
        LiveTvTest.choose(series, "Drama");

        tap(series.recyclerView, "The Quiet Valley");
        DetailsSeriesActivity details = LiveTvTest.start(series, DetailsSeriesActivity.class).get();
        // Series info loads in the background; the episode list is filled only after it arrives.
        waitFor("series info", () -> !details.filteredEpisodes.isEmpty());
        assertEquals("Anna Roth", details.directorText.getText().toString());
        assertEquals(List.of("Arrival", "The Mill", "Flood"), titles(details.filteredEpisodes));
        // An episode's rating out of 10 on 1..5 stars: (r - 1) * 4 / 9 + 1, 8.0 giving 4.11.
        RatingBar rating = details.episodesList.getChildAt(0).findViewById(R.id.rb_episodes_list);
        // The 0.26 tolerance lets the bar's own stepping move the shown value a little away from
        // 4.11.
        assertEquals((8.0f - 1) * 4 / 9 + 1, rating.getRating(), 0.26f);
        // Choosing another season refilters filteredEpisodes; the idle lets the posted list update
        // finish before the titles are read.
        click(details, "Season 2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Return", "Ledger"), titles(details.filteredEpisodes));

        details.favoriteButton.performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // The favourite is stored under the series id 201 in fav_series for the DBHelper lookup.
        assertTrue(new DBHelper(details).isFav("fav_series", "201"));

        // An episode plays with its season's episodes handed to the player.
        tap(details.episodesList, "Ledger");
        ExoPlayerActivity player = LiveTvTest.start(details, ExoPlayerActivity.class).get();
        assertEquals("episodes", player.getIntent().getStringExtra("player_type"));
        assertEquals(List.of("Return", "Ledger"), titles(AppConfig.episodeList));
        // Position 1 is "Ledger", the second entry of the season-2 list handed to the player.
        assertEquals(1, AppConfig.episodePosition);
        // The media URI is built from the server, the user name and password, and the episode id
        // with its container extension.
        assertEquals(server() + "/series/demo/demo/2022.mkv", player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Closing the player and the details screen returns to the grid, which must then list the
        // new favourite.
        player.finish();
        details.finish();
        LiveTvTest.choose(series, "Favourite");
        assertEquals(List.of("The Quiet Valley"), names(series.items));
    }
}
