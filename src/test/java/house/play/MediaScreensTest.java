/*
 * Signs in as demo and opens the trailer, radio, gallery and speed test screens through the
 * buttons that lead to them. Each screen's asynchronous load is waited out on its progress bar or
 * on the views it makes visible. Movie details are built straight from an intent carrying
 * stream_id and stream_name, rather than reached through the lists. The last test calls the static
 * getDegree and formatSpeed of NetworkSpeedActivity directly, without any screen.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.follow;
import static house.play.Screens.signIn;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

import house.play.activity.DetailsMovieActivity;
import house.play.activity.GalleryActivity;
import house.play.activity.NetworkSpeedActivity;
import house.play.activity.RadioActivity;
import house.play.activity.SettingActivity;
import house.play.activity.YouTubePlayerActivity;
import ytviews.PlayerController;

/** Job 26 (the trailer screen) and job 27's radio, gallery and speed test screens. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    /**
     * The download button becoming visible is the sign that the movie's info has loaded.
     */
    private static DetailsMovieActivity details(String id, String name) throws Exception {
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, new Intent()
                .putExtra("stream_id", id).putExtra("stream_name", name)).setup().get();
        waitFor("movie info", () -> details.downloadButton.getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void trailerOpensWithTheMoviesVideoId() throws Exception {
        signIn("demo", "demo");
        DetailsMovieActivity details = details("101", "Iron Harbor");
        details.findViewById(R.id.ll_play_trailer).performClick();
        YouTubePlayerActivity trailer = (YouTubePlayerActivity) follow(details);
        // The trailer's video id from the movie info reaches the player screen as its stream_id
        // extra, and the player controller reached through the view's fields holds the same id.
        assertEquals("Ih7TrailerA", trailer.getIntent().getStringExtra("stream_id"));
        PlayerController player = trailer.youTubePlayerView.v.webViewYouTubePlayer.youTubePlayer;
        assertEquals("Ih7TrailerA", player.getVideoId());
        // Cued while the screen starts, it plays once the screen is shown.
        assertEquals(PlayerConstants.PlayerState.PLAYING, player.getState());

        // A movie without a trailer opens nothing.
        DetailsMovieActivity noTrailer = details("102", "Red Highway");
        noTrailer.findViewById(R.id.ll_play_trailer).performClick();
        // No activity is started, so the queue of started activities stays empty.
        assertNull(shadowOf(noTrailer).getNextStartedActivity());
    }

    @Test
    public void radioGalleryAndSpeedTestScreensOpen() throws Exception {
        Activity home = signIn("demo", "demo");
        // Radio needs the live list; the home offers to download it first.
        home.findViewById(R.id.iv_radio).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Mode 0 is MODE_PRIVATE; a non-empty date_tv in the app's preferences marks the live list
        // as downloaded.
        waitFor("live TV download", () -> !home.getSharedPreferences(prefs.PrefsHelper.PREFS_NAME, 0).getString("date_tv", "").isEmpty());
        // With the live list present, the same button now opens the radio screen.
        home.findViewById(R.id.iv_radio).performClick();
        RadioActivity radio = (RadioActivity) follow(home);
        // The progress bar being gone marks the station list as loaded.
        waitFor("stations", () -> radio.findViewById(R.id.pb).getVisibility() == View.GONE);
        // The stand-in's radio_streams, and no live channel, are the stations.
        assertEquals(2, radio.radioList.size());
        assertEquals(View.GONE, radio.findViewById(R.id.tv_empty_msg).getVisibility());

        DetailsMovieActivity details = details("101", "Iron Harbor");
        details.findViewById(R.id.ll_images).performClick();
        GalleryActivity gallery = (GalleryActivity) follow(details);
        // The gallery is opened with the movie's tmdb_id, which is 550 for movie 101.
        assertEquals("550", gallery.getIntent().getStringExtra("tmdb_id"));
        waitFor("pictures", () -> gallery.findViewById(R.id.pb).getVisibility() == View.GONE);
        // TMDB's pictures of the movie (the stand-in's: its cast's).
        assertEquals(2, gallery.imageList.size());
        assertEquals(View.GONE, gallery.findViewById(R.id.tv_empty_msg).getVisibility());

        // Settings is built directly, and the speed test is reached from it by its row text.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, "Speed test");
        NetworkSpeedActivity speed = (NetworkSpeedActivity) follow(settings);
        speed.startLayout.performClick();
        // Starting the test hides the start layout and shows both the progress and result layouts.
        waitFor("test running", () -> speed.progressLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, speed.startLayout.getVisibility());
        assertEquals(View.VISIBLE, speed.resultLayout.getVisibility());
        // The test file comes from the stand-in, and its rate turns the needle.
        waitFor("speed shown", () -> speed.tvTotalSpeed.getText().toString().startsWith("Total Speed: "));
        // A measured rate turns the needle past zero degrees.
        assertTrue(speed.currentDegree > 0f);
    }

    @Test
    public void speedGaugeAngleFollowsTheStretchedScale() {
        // The scale is stretched at the low end: 0.5 gives 15 degrees and 10 already gives 90. The
        // span from 30 to 300 adds only 105, from 120 to 225, and 900 reaches 240.
        assertEquals(0f, NetworkSpeedActivity.getDegree(0f), 0.001f);
        assertEquals(15f, NetworkSpeedActivity.getDegree(0.5f), 0.001f);
        assertEquals(90f, NetworkSpeedActivity.getDegree(10f), 0.001f);
        assertEquals(120f, NetworkSpeedActivity.getDegree(30f), 0.001f);
        assertEquals(225f, NetworkSpeedActivity.getDegree(300f), 0.001f);
        assertEquals(240f, NetworkSpeedActivity.getDegree(900f), 0.001f);
        // 12,500,000 formats as 12.50 Mbps, a division by 1,000,000 kept to two decimals.
        assertEquals("12.50 Mbps", NetworkSpeedActivity.formatSpeed(12_500_000));
    }
}
