/*
 * Registers a ContentProvider under MediaStore.AUTHORITY that answers video queries from a list of
 * files. It then opens LocalStorageActivity from the player choice and checks what the screen
 * lists and plays. Videos.files is the state shared by the test and the provider: it is set before
 * the provider is registered and the screen opened, and each row it yields carries the file's path
 * and name. One test grants READ_MEDIA_VIDEO up front and plays the listed clip in
 * ExoPlayerActivity. The other leaves the permission to the screen's own request and answers it,
 * first refusing and then granting with no files.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.clickRow;
import static house.play.Screens.find;
import static house.play.Screens.follow;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.media3.common.Player;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import house.play.activity.ExoPlayerActivity;
import house.play.activity.LocalStorageActivity;
import house.play.activity.SelectPlayerActivity;

/** Job 20: local storage lists the device's videos (MediaStore) and plays one. */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    /** The device's media store as far as the screen asks it: one row per video file given. */
    public static final class Videos extends ContentProvider {
        /**
         * Static so the test can set the files before Robolectric creates the provider; the empty
         * default yields no rows.
         */
        static File[] files = {};

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and order are ignored, so every query returns all the files in
            // the order given. The projection must not be null, since it sizes both the cursor and
            // each row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File file : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The DATA column gets the absolute path, and every other requested column,
                    // whatever it is, gets the bare file name.
                    row[i] = projection[i].equals(MediaStore.Video.Media.DATA) ? file.getAbsolutePath() : file.getName();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is only ever read, so type, insert, delete and update report nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The sign-in choice's "Local storage" option, with the device holding these videos. */
    private static LocalStorageActivity openLocalStorage(boolean granted, File... videos) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant the screen has to ask for the permission itself, and answerPermission
        // then answers that request.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        }
        // Set before the provider is registered, so that the first query already sees these files.
        Videos.files = videos;
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        // The option is found by its text as the string resource gives it.
        click(choice, choice.getString(R.string._local_storage));
        return (LocalStorageActivity) follow(choice);
    }

    @Test
    public void listsLocalVideosAndPlaysOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file goes under the app's external files directory, with 20 bytes written into it so
        // the player has content to prepare.
        File clip = new File(app.getExternalFilesDir(null), "Holiday clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});

        LocalStorageActivity local = openLocalStorage(true, clip);
        // The adapter is only set once the query has run, so its presence marks the list as
        // loaded.
        waitFor("videos listed", () -> local.videoAdapter != null);
        assertEquals(View.VISIBLE, local.videoGrid.getVisibility());
        assertEquals(1, local.videoAdapter.getItemCount());
        assertNotNull(find(local.videoGrid, "Holiday clip.mp4", false));

        clickRow(local.videoGrid, 0);
        ExoPlayerActivity player = (ExoPlayerActivity) follow(local);
        // The row hands the player the local type and the file's absolute path, as the provider's
        // DATA column gave it.
        assertEquals("local", player.getIntent().getStringExtra("player_type"));
        assertEquals(clip.getAbsolutePath(), player.getIntent().getStringExtra("video_url"));
        waitFor("local video ready", () -> player.player.getPlaybackState() == Player.STATE_READY);
    }

    /** Answers the screen's storage permission request as the user would. */
    private static void answerPermission(LocalStorageActivity screen, boolean grant) {
        // Takes the screen's last permission request, checks that it asks for READ_MEDIA_VIDEO
        // first, and delivers the user's answer. A grant is recorded on the application before the
        // result is delivered, so a permission check made while handling the result sees it as
        // granted.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, request.requestedPermissions[0]);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void permissionRefusedShowsTheAppsMessageAndGrantedListsNoVideosAsEmpty() throws Exception {
        LocalStorageActivity refused = openLocalStorage(false);
        answerPermission(refused, false);
        // A refusal shows the app's message and leaves the adapter unset.
        assertEquals(refused.getString(R.string.err_cannot_use_features), ShadowToast.getTextOfLatestToast());
        assertNull(refused.videoAdapter);

        // No files are given, so once the permission is granted the provider's cursor is empty.
        LocalStorageActivity granted = openLocalStorage(false);
        answerPermission(granted, true);
        waitFor("empty list", () -> granted.videoAdapter != null);
        // An empty result still sets the adapter, but hides the grid behind the empty view.
        assertEquals(View.GONE, granted.videoGrid.getVisibility());
        assertEquals(View.VISIBLE, granted.emptyContainer.getVisibility());
    }
}
