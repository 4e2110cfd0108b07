/*
 * Signs in with an M3U playlist, given either as a server URL or as a picked file, then checks
 * that its channels and movies appear. Each sign-in goes through AddPlaylistActivity and lands on
 * PlaylistActivity. The stored user line carries the playlist's name, its address and type
 * playlist. Refusals, whether a file that is not a playlist or a URL whose answer has no entries,
 * show the err_file_invalid toast and store nothing. The last test reads the server's category
 * data to check which names AppUtils.isRestricted flags.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.find;
import static house.play.Screens.follow;
import static house.play.Screens.server;
import static house.play.Screens.type;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import house.play.activity.AddPlaylistActivity;
import house.play.activity.LiveTvActivity;
import house.play.activity.MovieActivity;
import house.play.activity.PlaylistActivity;
import house.play.activity.SelectPlayerActivity;
import network.ApiClient;
import utils.AppUtils;

/** Job 3: signing in with an M3U playlist (URL or file) and browsing it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    @Test
    public void playlistUrlSignsInAndItsChannelsList() throws Exception {
        // Asks the server for the m3u_plus playlist of the demo account; this same URL is stored
        // as the user's address.
        String url = server() + "/get.php?username=demo&password=demo&type=m3u_plus";
        Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        click(choice, choice.getString(R.string.m3u_playlist));
        Activity add = follow(choice);
        click(add, "URL");
        type(add, "Any name", "Family");
        type(add, "http://server/playlist.m3u", url);
        click(add, "Add playlist");
        Activity home = follow(add);

        assertEquals(PlaylistActivity.class, home.getClass());
        assertEquals(List.of("Family|Family|" + url + "|playlist"), SignInTest.users(home));
        assertEquals("playlist", SignInTest.prefs(home).getString("login_type", ""));

        click(home, home.getString(R.string.live_tv_home));
        LiveTvActivity live = (LiveTvActivity) follow(home);
        // The live screen is told through pageType that it shows a playlist.
        assertEquals("playlist", live.pageType);
        waitFor("channels", () -> find(live.channelList, "World News 24", false) != null);
    }

    @Test
    public void playlistFileSignsInAndItsMoviesList() throws Exception {
        // The playlist text is fetched once and written into the cache directory, so the picker
        // can return a file Uri for it.
        String text = ApiClient.get(server() + "/playlist.m3u");
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        File file = new File(add.getCacheDir(), "family.m3u");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        type(add, "Any name", "Family");
        click(add, "Browse");
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The file chooser is answered by hand with RESULT_OK and the file's Uri, as the system
        // picker would answer it.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The chosen path must be shown on screen before Add playlist is pressed.
        assertNotNull(find(add.getWindow().getDecorView(), file.getPath(), false));
        click(add, "Add playlist");
        Activity home = follow(add);

        assertEquals(PlaylistActivity.class, home.getClass());
        // For a file, the stored address is the file Uri rather than an http URL.
        assertEquals(List.of("Family|Family|" + Uri.fromFile(file) + "|playlist"), SignInTest.users(home));
        click(home, home.getString(R.string.movies_home));
        MovieActivity movies = (MovieActivity) follow(home);
        waitFor("movies", () -> find(movies.getWindow().getDecorView(), "Iron Harbor", false) != null);
    }

    @Test
    public void aWrongFileOrATextWithoutEntriesIsRefused() throws Exception {
        String base = server();
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        type(add, "Any name", "Family");
        click(add, "Browse");
        Intent picker = shadowOf(add).getNextStartedActivity();
        // A picked notes.txt is refused with the invalid-file toast, and urlText stays empty.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/notes.txt")));
        String invalid = add.getString(R.string.err_file_invalid);
        waitFor("refused file", () -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", add.urlText);

        ShadowToast.reset();
        click(add, "URL");
        // This address answers, but its text holds no playlist entries, so adding is refused with
        // the same message, no screen starts and no user is stored.
        type(add, "http://server/playlist.m3u", base + "/player_api.php?username=demo&password=demo");
        click(add, "Add playlist");
        waitFor("refused playlist", () -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(List.of(), SignInTest.users(add));
    }

    @Test
    public void onlyAdultCategoryNamesAreRestricted() throws Exception {
        List<String> restricted = new ArrayList<>();
        // Each data row has three tab-separated columns with the category name last. Lines
        // starting with # and rows of any other width are skipped.
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/categories.tsv"))) {
            String[] row = line.split("\t");
            if (!line.startsWith("#") && row.length == 3 && AppUtils.isRestricted(row[2])) {
                restricted.add(row[2]);
            }
        }
        assertEquals(List.of("Adult 18+"), restricted);
        // Names are flagged by a leading "XXX" or by "18+" on its own. "Top 18", without the plus,
        // is not flagged, and null is accepted and not restricted.
        assertTrue(AppUtils.isRestricted("XXX Night"));
        assertTrue(AppUtils.isRestricted("18+"));
        assertFalse(AppUtils.isRestricted("Top 18"));
        assertFalse(AppUtils.isRestricted(null));
    }
}
