/*
 * Tests the movie download flow under Robolectric. The details screen is built for stream 101, and
 * its download button records a service start. The test then creates DownloadService by hand with
 * that recorded intent, because Robolectric only records started services and does not run them.
 * The download runs off the main thread, so the tests poll with waitFor on the service's static
 * lists (downloadItems, arrayListUrl) and on the screen's progress views. Those static lists carry
 * state between tests, so each test waits for them to drain. The main test goes on through the
 * home screen to the downloads list and the player. It checks that the stored file differs from
 * the served bytes but reads back equal through the player's data source.
 */
package house.play;

import static house.play.Screens.clickRow;
import static house.play.Screens.find;
import static house.play.Screens.follow;
import static house.play.Screens.signIn;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import house.play.activity.DetailsMovieActivity;
import house.play.activity.DownloadActivity;
import house.play.activity.DownloadService;
import house.play.activity.ExoPlayerActivity;

/** Job 21: downloads from movie details, their progress, the downloads list and its decrypting player. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /** The MP4 body the stand-in serves for a movie. */
    private static final byte[] MP4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    /** Movie details of Iron Harbor (as a search result opens them), its info loaded. */
    private static DetailsMovieActivity details() throws Exception {
        // The permission is granted before the activity is built, so it is already in place while
        // the screen's lifecycle runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, new Intent()
                .putExtra("stream_id", "101").putExtra("stream_name", "Iron Harbor")).setup().get();
        // The download button only becomes visible once the movie info has loaded, so its
        // visibility is the readiness signal for the tests.
        waitFor("movie info", () -> details.downloadButton.getVisibility() == View.VISIBLE);
        return details;
    }

    /** Taps download and lets the download service take the intent the screen started it with. */
    private static Intent download(DetailsMovieActivity details) {
        details.downloadButton.performClick();
        // getNextStartedService removes the intent it returns, so the next call returns a later
        // start or null; the cancel test relies on this.
        Intent start = shadowOf(details).getNextStartedService();
        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand, which is where the
        // service takes this intent.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        return start;
    }

    @Test
    public void downloadFromDetailsShowsProgressListsAndPlaysDecrypted() throws Exception {
        Activity home = signIn("demo", "demo");
        DetailsMovieActivity details = details();
        Intent start = download(details);
        assertEquals(details.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
        // The URL is built from the signed-in user name and password plus the stream id with .mp4.
        // Only the tail is compared, since the host is the test server's address.
        assertTrue(start.getStringExtra("download_url").endsWith("/movie/demo/demo/101.mp4"));

        // While queued, the details screen shows its progress and the cancel button.
        details.updateDownloadState();
        assertEquals(View.VISIBLE, details.downloadProgress.getVisibility());
        assertEquals(View.VISIBLE, details.downloadCloseButton.getVisibility());
        // The stored file takes the stream name plus .mp4, inside the service's download folder.
        File file = new File(DownloadService.downloadDir(details), "Iron Harbor.mp4");
        // Both conditions are needed: the file can exist while it is still being written, and the
        // item leaves downloadItems only once the job ends.
        waitFor("finished download", () -> file.exists() && DownloadService.downloadItems.isEmpty());
        waitFor("progress hidden", () -> details.downloadProgress.getVisibility() == View.GONE);
        // Kept encrypted on the device.
        assertFalse(java.util.Arrays.equals(MP4, Files.readAllBytes(file.toPath())));

        home.findViewById(R.id.iv_file_download).performClick();
        DownloadActivity list = (DownloadActivity) follow(home);
        // One finished download gives exactly one entry in the list.
        assertEquals(1, list.downloadList.size());
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv);
        assertNotNull(find(rows, "Iron Harbor", false));
        clickRow(rows, 0);
        ExoPlayerActivity player = (ExoPlayerActivity) follow(list);
        assertEquals("download", player.getIntent().getStringExtra("player_type"));
        // Ready means the player opened and parsed the stored file through its own source.
        waitFor("downloaded movie ready", () -> player.player.getPlaybackState() == Player.STATE_READY);
        // The player's source gives back what the server sent.
        DataSource source = player.dataSourceFactory.createDataSource();
        // The buffer is the served length, so open must report that length and a single read must
        // fill it.
        byte[] read = new byte[MP4.length];
        assertEquals(MP4.length, source.open(new DataSpec(Uri.fromFile(file))));
        assertEquals(MP4.length, source.read(read, 0, read.length));
        source.close();
        assertArrayEquals(MP4, read);
    }

    /** A download whose file cannot be written is reported, and the movie can be queued again. */
    @Test
    public void failedWriteIsReportedAndTheMovieCanBeQueuedAgain() throws Exception {
        signIn("demo", "demo");
        DetailsMovieActivity details = details();
        // A file stands where the downloads folder goes, so nothing can be written there.
        assertTrue(DownloadService.downloadDir(details).createNewFile());
        // A failed write is reported by a toast, not thrown, so the test waits for the toast text.
        download(details);
        waitFor("failure reported", () -> details.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        // arrayListUrl drains once the service ends the job, even a failed one; after that neither
        // static list may keep the movie.
        waitFor("queue done", () -> DownloadService.arrayListUrl.isEmpty());
        assertTrue(DownloadService.downloadItems.isEmpty());
        details.downloadButton.performClick();
        // A new recorded start proves the failed movie was not left marked as queued.
        assertNotNull(shadowOf(details).getNextStartedService());
    }

    @Test
    public void cancelEmptiesTheQueueAndASecondTapQueuesNothing() throws Exception {
        signIn("demo", "demo");
        DetailsMovieActivity details = details();
        download(details);
        // A second tap while queued starts nothing.
        details.downloadButton.performClick();
        // The second tap must record no service start, so the call returns null.
        assertEquals(null, shadowOf(details).getNextStartedService());

        // Cancel empties downloadItems and hides the progress bar at once, while arrayListUrl only
        // empties as the service winds down, hence the wait below.
        details.downloadCloseButton.performClick();
        assertTrue(DownloadService.downloadItems.isEmpty());
        assertEquals(View.GONE, details.downloadProgress.getVisibility());
        waitFor("queue done", () -> DownloadService.arrayListUrl.isEmpty());
    }
}
