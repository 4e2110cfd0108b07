/*
 * Drives the movies screen end to end in a landscape tablet configuration. openMovies opens it
 * from the home tile and waits for the list, and details picks the Comedy category and opens one
 * movie's details screen. The tests then check the shown fields and what each button starts. Both
 * helpers poll the main looper through Screens.waitFor, so each returns only once background
 * loading has filled its data. next and stars read back, for both tests, what a click started and
 * how many star views are visible.
 */
package house.play;

import static house.play.LiveTvTest.names;
import static house.play.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.adapter.MovieCardAdapter;
import app.adapter.SizedMovieCardHolder;
import app.models.Movie;
import dbase.DBHelper;
import house.play.activity.*;
import listeners.MovieListener;

/** Job 12: movies from the home tile to the details screen and its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MoviesTest {

    /** Opens Movies on Comedy and the details (get_vod_info) of one of its movies. */
    static DetailsMovieActivity details(MovieActivity movies, String name) throws Exception {
        // Before any details open, the Comedy category must list exactly these two movies in this
        // order, so a different catalogue fails both tests here.
        LiveTvTest.choose(movies, "Comedy");
        assertEquals(List.of("The Late Shift", "Summer Rules"), names(movies.movies));
        LiveTvTest.tap(movies.movieList, name);
        DetailsMovieActivity details = LiveTvTest.start(movies, DetailsMovieActivity.class).get();
        // A non-null contentHelper is taken as the sign that the movie info has arrived; callers
        // read the details fields right after this returns.
        waitFor("movie info", () -> details.contentHelper != null);
        return details;
    }

    static MovieActivity openMovies() throws Exception {
        MovieActivity movies = (MovieActivity) LiveTvTest.openTile("Movies", "date_movies", "Movies");
        waitFor("movies", () -> !movies.movies.isEmpty());
        return movies;
    }

    /** The rating out of 10 as stars out of 5, rounded. */
    static int stars(DetailsMovieActivity details) {
        // Counts only the star views that are VISIBLE. The rounding is done by the details screen,
        // so this reads back its result.
        int shown = 0;
        for (View star : new View[]{details.star1, details.star2, details.star3, details.star4, details.star5}) {
            shown += star.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once; when nothing was started the null makes getComponent throw rather than an
        // assertion fail.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void gridFilterSearchDetailsCastFavouriteTrailerDownloadAndPlay() throws Exception {
        // The tile passes the date_movies key. The fixed category row puts Favourite, Recently
        // watched and Recently added before the server's own categories.
        MovieActivity movies = openMovies();
        assertEquals(List.of("Favourite", "Recently watched", "Recently added", "Action", "Comedy", "Documentary"),
                names(movies.categories));
        assertEquals(List.of("Iron Harbor", "Red Highway"), names(movies.movies));
        // Started without the tiles' pageType, the screen loads the online movies all the same.
        MovieActivity bare = Robolectric.buildActivity(MovieActivity.class).setup().get();
        waitFor("movies without pageType", () -> !bare.movies.isEmpty());
        // "doc" narrows the category navigator to the one matching name, "Documentary", so the
        // match ignores case; the field is cleared before the search icon is used.
        type(movies, "Search", "doc");
        assertEquals(List.of("Documentary"), names(movies.navigator.items));
        type(movies, "Search", "");
        movies.findViewById(R.id.iv_search).performClick();
        // The search screen learns which section to search from its page extra.
        assertEquals("Movie", next(movies, SearchActivity.class).getStringExtra("page"));

        DetailsMovieActivity details = details(movies, "The Late Shift");
        assertEquals("The Late Shift", details.pageTitle.getText().toString());
        assertEquals("Pia Lund", details.directorText.getText().toString());
        assertEquals("Comedy", details.genreText.getText().toString());
        assertEquals("01:35:00", details.durationText.getText().toString());
        // 7.1 out of 10 is 3.55 out of 5, which rounds to four visible stars.
        assertEquals(4, stars(details)); // 7.1
        RecyclerView cast = details.findViewById(R.id.rv_cast);
        // The cast list is filled by a separate lookup after the details load, so its adapter can
        // still be null or empty when details returns.
        waitFor("TMDB cast", () -> cast.getAdapter() != null && cast.getAdapter().getItemCount() > 0);
        assertEquals(2, cast.getAdapter().getItemCount());

        // Each click toggles the favourite, and the DBHelper check on "fav_movie" with id 103
        // confirms after each toast that the stored state matches it.
        details.favoriteButton.performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertTrue(new DBHelper(details).isFav("fav_movie", "103"));
        details.favoriteButton.performClick();
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertFalse(new DBHelper(details).isFav("fav_movie", "103"));

        details.findViewById(R.id.ll_play_trailer).performClick();
        assertEquals("AbC123xYz00", next(details, YouTubePlayerActivity.class).getStringExtra("stream_id"));

        // The permission is granted before the click, so the download path is not held up by a
        // permission request in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        details.downloadButton.performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The URL joins the server address with the movie path segments and the id 103, taking the
        // mp4 container as its extension.
        assertEquals(server() + "/movie/demo/demo/103.mp4", download.getStringExtra("download_url"));

        details.findViewById(R.id.ll_play_movie).performClick();
        // The player gets the id, title and container as separate extras, matching the 103 and mp4
        // used by the download.
        Intent play = next(details, ExoPlayerActivity.class);
        assertEquals("movie", play.getStringExtra("player_type"));
        assertEquals("103", play.getStringExtra("movie_id"));
        assertEquals("The Late Shift", play.getStringExtra("movie_title"));
        assertEquals("mp4", play.getStringExtra("movie_container"));
    }

    /**
     * Rating 5.9 rounds to three stars; a movie without tmdb_id has no cast row; a card that
     * showed a movie rated 0 (no star row) shows the rating of the next movie it is bound to.
     */
    @Test
    public void ratingMappingAndNoCast() throws Exception {
        MovieActivity movies = openMovies();
        // The adapter is driven directly, without attaching it to a list: an unrated movie ("0")
        // at position 0, then a movie rated "7.1" at position 1.
        MovieCardAdapter cards = new MovieCardAdapter(movies, new ArrayList<>(List.of(new Movie("Unrated", "1", "", "0", "10", "mp4"),
                new Movie("Rated", "2", "", "7.1", "10", "mp4"))), new MovieListener(movies, 0));
        // A single holder is bound to both positions, as a RecyclerView recycling it would do, so
        // the second bind must show the star row again after the first bind hid it.
        SizedMovieCardHolder card = (SizedMovieCardHolder) cards.onCreateViewHolder(movies.movieList, 0);
        cards.onBindViewHolder(card, 0);
        assertEquals(View.GONE, card.starsLayout.getVisibility());
        cards.onBindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.starsLayout.getVisibility());

        DetailsMovieActivity details = details(movies, "Summer Rules");
        assertEquals(3, stars(details));
        // The top-cast heading is GONE for this movie, not merely shown over an empty list.
        assertEquals(View.GONE, details.findViewById(R.id.tv_top_cast).getVisibility());
    }
}
