/*
 * Robolectric tests drive the search screen as a user would: type a query, tap the search icon,
 * and wait until either the result list or the empty view is showing. Each query builds a new
 * SearchActivity through the shared search helper, after signIn has set up a session. The tests
 * then read the adapter's row count and the intent started by tapping a row. The live case also
 * checks the static PlayerQueue fields that the tap fills.
 */
package house.play;

import static house.play.Screens.clickRow;
import static house.play.Screens.find;
import static house.play.Screens.signIn;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cache.PlayerQueue;
import house.play.activity.DetailsMovieActivity;
import house.play.activity.DetailsSeriesActivity;
import house.play.activity.ExoPlayerLiveActivity;
import house.play.activity.SearchActivity;

/** Job 17: search across live, movies and series (SearchActivity) and open a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Searches page for query as a user would and returns the screen once its answer is shown. */
    private static SearchActivity search(String page, String query) throws Exception {
        // The page extra chooses the catalogue to search; the tests pass "Movie", "Series" and
        // "Live".
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("page", page)).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText(query);
        // Setting the text does not run a search; the click on the search icon does.
        search.findViewById(R.id.iv_search).performClick();
        // The answer is ready only when the spinner is gone and one of the two outcome views is
        // visible. Checking the spinner alone could pass before the search has started.
        waitFor("search answer", () -> search.progressBar.getVisibility() == View.GONE
                && (search.recyclerView.getVisibility() == View.VISIBLE || search.emptyContainer.getVisibility() == View.VISIBLE));
        return search;
    }

    @Test
    public void searchFindsMoviesSeriesAndChannelsAndOpensTheResult() throws Exception {
        // Searches need the signed-in session that signIn stores.
        signIn("demo", "demo");

        // "harbor" in lower case must still match "Iron Harbor".
        SearchActivity movies = search("Movie", "harbor");
        assertEquals(1, movies.recyclerView.getAdapter().getItemCount());
        assertNotNull(find(movies.recyclerView, "Iron Harbor", false));
        clickRow(movies.recyclerView, 0);
        // The tap does not open the details screen itself; it records the intent, which the shadow
        // returns here.
        Intent details = shadowOf(movies).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("stream_id"));
        assertEquals("Iron Harbor", details.getStringExtra("stream_name"));

        // An upper-case query matching "Harbor Lights" shows that matching ignores case for series
        // as well.
        SearchActivity series = search("Series", "HARBOR");
        assertEquals(1, series.recyclerView.getAdapter().getItemCount());
        assertNotNull(find(series.recyclerView, "Harbor Lights", false));
        clickRow(series.recyclerView, 0);
        Intent seriesDetails = shadowOf(series).getNextStartedActivity();
        assertEquals(DetailsSeriesActivity.class.getName(), seriesDetails.getComponent().getClassName());
        assertEquals("203", seriesDetails.getStringExtra("series_id"));

        SearchActivity live = search("Live", "news");
        int found = live.recyclerView.getAdapter().getItemCount();
        // The test asks for at least two live matches so that row 1, the second row, exists to be
        // tapped.
        assertTrue(found >= 2);
        assertNotNull(find(live.recyclerView, "City News", false));
        // Tapping the second row, not the first, shows that channelIndex follows the tapped row
        // and is not just left at 0.
        clickRow(live.recyclerView, 1);
        assertEquals(ExoPlayerLiveActivity.class.getName(),
                shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        // The player gets the whole result list with the tapped channel's place in it.
        assertEquals(found, PlayerQueue.liveList.size());
        assertEquals("City News", ((item.ItemLive) PlayerQueue.liveList.get(PlayerQueue.channelIndex)).name);
    }

    @Test
    public void searchWithoutMatchShowsEmptyStateAndNoDataMessage() throws Exception {
        signIn("demo", "demo");
        // This query matches nothing, so the helper returns once the empty view is visible.
        SearchActivity search = search("Movie", "zzz-nothing");
        assertEquals(View.VISIBLE, search.emptyContainer.getVisibility());
        assertEquals(View.GONE, search.recyclerView.getVisibility());
        // Besides switching views, the empty case also raises the no-data toast.
        assertEquals(search.getString(R.string.err_no_data_found), ShadowToast.getTextOfLatestToast());
    }
}
