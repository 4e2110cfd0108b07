/*
 * Plays each kind of source through ExoPlayerActivity and checks both the media URI the player
 * opened and the title it shows. It then checks that leaving the player stores the position and
 * that the next start resumes from it. The helpers intent, movie and episodes build the intents
 * the app's screens would build. episodes fills the static PlayerQueue rather than extras, so it
 * must be called right before its play. play returns only once the player reports STATE_READY, so
 * the assertions see the media item the activity actually opened. The class runs in a landscape
 * 1280x800 dp configuration.
 */
package house.play;

import static house.play.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cache.PlayerQueue;
import dbase.DBHelper;
import house.play.activity.*;
import model.Episode;

/** Job 14: the VOD player's sources, and where it keeps and resumes the position. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class VodPlayerTest {

    /** The player as the details screen (movie), DetailsSeries (episodes) or a list (others) starts it. */
    static Intent intent(String type, String... extras) {
        // Extras come as key, value pairs, with index i the key and i + 1 its value;
        // ("video_name", "clip", "video_url", path) gives two extras, while an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class).putExtra("player_type", type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static Intent movie(String id, String title, String container) {
        // The rating and the empty poster are fixed values, because the tests check only the URL
        // and the title.
        return intent("movie", "movie_id", id, "movie_title", title, "movie_container", container, "movie_rating", "7", "movie_poster", "");
    }

    static Intent episodes(int position, Episode... episodes) {
        // The queue is static and outlives a single test, so it is cleared before refilling;
        // position picks the episode to play, for example 1 selects the second one.
        PlayerQueue.episodeList.clear();
        PlayerQueue.episodeList.addAll(java.util.List.of(episodes));
        PlayerQueue.episodePosition = position;
        return intent("episodes");
    }

    /** Starts the player and waits until the stand-in has opened the media. */
    static ActivityController<ExoPlayerActivity> play(Intent intent) throws Exception {
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        // The controller is read again inside the lambda on every poll, so the wait follows the
        // live player.
        waitFor("media ready", () -> controller.get().player.getPlaybackState() == Player.STATE_READY);
        return controller;
    }

    static void assertPlays(ExoPlayerActivity player, String url, String title) {
        // The comparison uses the URI the player actually loaded, so a wrong URL built from the
        // intent fails here even when the title matches.
        assertEquals(url, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(title, ((TextView) player.findViewById(R.id.player_title)).getText().toString());
    }

    @Test
    public void movieEpisodeSingleLocalAndDownloadedFile() throws Exception {
        signIn("demo", "demo");
        ExoPlayerActivity movie = play(movie("102", "Red Highway", "mkv")).get();
        // The movie URL joins the base, the user name, the password and the id, with the container
        // as its extension: id 102 with "mkv" gives /movie/demo/demo/102.mkv; playing also records
        // the movie among recent_movie.
        assertPlays(movie, server() + "/movie/demo/demo/102.mkv", "Red Highway");
        assertTrue(new DBHelper(movie).isFav("recent_movie", "102"));
        // Position 1 in this two-episode queue plays "Signal", whose id 2112 and "mp4" container
        // give /series/demo/demo/2112.mp4.
        assertPlays(play(episodes(1, new Episode("2111", "Decay", "mp4", "1", "", "7", "", ""),
                new Episode("2112", "Signal", "mp4", "1", "", "7", "", ""))).get(), server() + "/series/demo/demo/2112.mp4", "Signal");
        String stream = server() + "/live/demo/demo/4.m3u8";
        assertPlays(play(intent("single", "video_name", "Sports One", "video_url", stream)).get(), stream, "Sports One");
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // Writes a small file so that a real local path exists for the "local" player type.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        assertPlays(play(intent("local", "video_name", "clip", "video_url", clip.getPath())).get(), clip.getPath(), "clip");

        // A movie the download service fetched shows in Downloads and plays from its file.
        Robolectric.buildService(DownloadService.class, new Intent().putExtra("download_url", server() + "/movie/demo/demo/103.mp4")
                .putExtra("stream_id", "103").putExtra("title", "The Late Shift").putExtra("file_name", "The Late Shift.mp4"))
                .create().startCommand(0, 1);
        // The file name comes from the file_name extra given to the service above, inside
        // DownloadService's download directory.
        File file = new File(DownloadService.downloadDir(RuntimeEnvironment.getApplication()), "The Late Shift.mp4");
        // Waiting for the file alone is not enough: the service's downloadItems must also be
        // empty, so the file is complete rather than still being written.
        waitFor("downloaded file", () -> file.isFile() && DownloadService.downloadItems.isEmpty());
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        LiveTvTest.tap((RecyclerView) downloads.findViewById(R.id.rv), "The Late Shift");
        // Tapping the row in Downloads starts the player with type "download" and the file's
        // absolute path as its source.
        ExoPlayerActivity downloaded = LiveTvTest.start(downloads, ExoPlayerActivity.class).get();
        assertEquals("download", downloaded.getIntent().getStringExtra("player_type"));
        assertPlays(downloaded, file.getAbsolutePath(), "The Late Shift");
        waitFor("downloaded file ready", () -> downloaded.player.getPlaybackState() == Player.STATE_READY);
    }

    /** Leaving the player keeps the position (movie_seek, epi_seek); the next start resumes there. */
    @Test
    public void seekSavedAndResumed() throws Exception {
        signIn("demo", "demo");
        ActivityController<ExoPlayerActivity> first = play(movie("101", "Iron Harbor", "mp4"));
        // Advancing the main looper by 42 seconds moves playback on; positions are kept in
        // milliseconds, so the saved value falls between 42000 and 43000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        // Pausing, stopping and destroying follow the path of leaving the screen, which stores the
        // position under movie_seek for id 101 and this title.
        first.pause().stop().destroy();
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        int seek = db.getSeek("movie_seek", "101", "Iron Harbor");
        assertTrue("saved " + seek, seek >= 42000 && seek < 43000);
        // A new start of the same movie must begin at or after the saved position.
        assertTrue(play(movie("101", "Iron Harbor", "mp4")).get().player.getCurrentPosition() >= seek);
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class,
                new Intent().putExtra("stream_id", "101").putExtra("stream_name", "Iron Harbor")).setup().get();
        // Once a position is saved, the details screen offers "Resume".
        assertNotNull(find(details.getWindow().getDecorView(), "Resume", false));

        Episode arrival = new Episode("2011", "Arrival", "mp4", "1", "", "8", "", "");
        ActivityController<ExoPlayerActivity> watched = play(episodes(0, arrival));
        // Ninety seconds here give an episode position between 90000 and 91000 ms, stored under
        // epi_seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        watched.pause().stop().destroy();
        int episodeSeek = db.getSeek("epi_seek", "2011", "Arrival");
        assertTrue("saved " + episodeSeek, episodeSeek >= 90000 && episodeSeek < 91000);
        assertTrue(play(episodes(0, arrival)).get().player.getCurrentPosition() >= episodeSeek);

        // In picture-in-picture the screen pauses but the movie plays on in its window.
        ActivityController<ExoPlayerActivity> pip = play(movie("101", "Iron Harbor", "mp4"));
        pip.get().enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        // The activity is paused after entering picture-in-picture, and playWhenReady must stay
        // true.
        pip.pause();
        assertTrue(pip.get().player.getPlayWhenReady());
    }
}
