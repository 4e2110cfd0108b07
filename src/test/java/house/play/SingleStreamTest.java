/*
 * Exercises the single-stream feature under Robolectric in three tests. The first drives the
 * select-player screen through the add form into the list and on to the player. The second seeds
 * two rows straight into the "single" table and removes the first with a long press. The third
 * checks the add form's empty-field errors. The helper singles reads the table back so each test
 * can compare plain "name|url" strings, whichever activity wrote the rows.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.follow;
import static house.play.Screens.server;
import static house.play.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import dbase.DBHelper;
import house.play.activity.AddSingleURLActivity;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.SingleStreamActivity;

/** Job 4: a single stream URL is saved in the "single" table and played from its list. */
@RunWith(RobolectricTestRunner.class)
public class SingleStreamTest {

    /**
     * Returns one "name|url" string per row of the "single" table, ordered by id so insertion
     * order is kept; an empty table gives an empty list, which emptyNameOrUrlIsFlagged relies on.
     */
    private static List<String> singles(Activity context) throws Exception {
        List<String> rows = new ArrayList<>();
        // Try-with-resources closes the cursor and then the helper, so the database is not left
        // open between test steps.
        try (DBHelper db = new DBHelper(context);
             Cursor c = db.db.query("single", new String[]{"any_name", "single_url"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // Columns 0 and 1 follow the projection order any_name, single_url; both are
                // stored encrypted, so they are decrypted before comparing with the typed text.
                rows.add(db.encrypter.decrypt(c.getString(0)) + "|" + db.encrypter.decrypt(c.getString(1)));
            }
        }
        return rows;
    }

    @Test
    public void addedStreamIsSavedAndPlaysFromItsList() throws Exception {
        // The saved URL points at a path on the test server's base URL, so the player can open it.
        String url = server() + "/live/demo/demo/1.m3u8";
        Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        click(choice, choice.getString(R.string.play_single_stream));
        Activity add = follow(choice);
        type(add, "Any name", "World News");
        type(add, "http://stream/url", url);
        click(add, "Add stream");
        // Adding a stream hands over to the stream list rather than back to the choice screen,
        // which the next assertion checks.
        Activity list = follow(add);

        assertEquals(SingleStreamActivity.class, list.getClass());
        assertEquals(List.of("World News|" + url), singles(list));
        // Adding a stream also records "single_stream" as the login type in the preferences that
        // SignInTest.prefs reads.
        assertEquals("single_stream", SignInTest.prefs(list).getString("login_type", ""));

        // Tapping the row must open the player with "single" as the player type and the row's own
        // name and URL as extras.
        click(list, "World News");
        Activity player = follow(list);
        assertEquals(ExoPlayerActivity.class, player.getClass());
        assertEquals("single", player.getIntent().getStringExtra("player_type"));
        assertEquals("World News", player.getIntent().getStringExtra("video_name"));
        assertEquals(url, player.getIntent().getStringExtra("video_url"));
    }

    /** Removing a stream (long press, yes) drops its row and leaves the row below it playing its own stream. */
    @Test
    public void rowBelowARemovedStreamPlaysItsOwn() throws Exception {
        // The activity is only built, not set up, because it serves just as a context for DBHelper
        // to seed the table before the list screen exists.
        Activity context = Robolectric.buildActivity(SelectPlayerActivity.class).get();
        try (DBHelper db = new DBHelper(context)) {
            for (String name : new String[]{"First", "Second"}) {
                ContentValues row = new ContentValues();
                row.put("any_name", db.encrypter.encrypt(name));
                // Each URL embeds its row's name, so a row that plays its neighbour's stream shows
                // up as a mismatched URL in the last assertions.
                row.put("single_url", db.encrypter.encrypt("http://127.0.0.1:9/" + name + ".m3u8"));
                db.db.insert("single", null, row);
            }
        }
        Activity list = Robolectric.buildActivity(SingleStreamActivity.class).setup().get();
        // Idling the main looper runs the posted work, so the list rows exist before the search
        // for "First".
        shadowOf(Looper.getMainLooper()).idle();
        View first = Screens.find(list.getWindow().getDecorView(), "First", false);
        // The view found for the text "First" is walked up to its first long-clickable ancestor,
        // the row itself; the loop assumes such an ancestor exists.
        while (!first.isLongClickable()) {
            first = (View) first.getParent();
        }
        first.performLongClick();
        // Confirms the removal with the dialog's positive button, then idles the looper again so
        // the deletion and the list refresh finish before the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Screens.find(list.getWindow().getDecorView(), "First", false));
        assertEquals(List.of("Second|http://127.0.0.1:9/Second.m3u8"), singles(list));

        // With "First" gone, "Second" is now the first row; the player must still receive Second's
        // own name and URL, not those of the removed row.
        click(list, "Second");
        Activity player = follow(list);
        assertEquals("Second", player.getIntent().getStringExtra("video_name"));
        assertEquals("http://127.0.0.1:9/Second.m3u8", player.getIntent().getStringExtra("video_url"));
    }

    @Test
    public void emptyNameOrUrlIsFlagged() throws Exception {
        // Only the URL is filled, so the name is the empty field that gets reported and focused.
        AddSingleURLActivity add = Robolectric.buildActivity(AddSingleURLActivity.class).setup().get();
        String empty = add.getString(R.string.err_cannot_empty);
        type(add, "http://stream/url", "http://127.0.0.1:9/a.m3u8");
        click(add, "Add stream");
        assertEquals(empty, String.valueOf(add.nameInput.getError()));
        assertTrue(add.nameInput.hasFocus());

        // A name of only spaces counts as empty too.
        type(add, "Any name", "  ");
        click(add, "Add stream");
        assertEquals(empty, String.valueOf(add.nameInput.getError()));
        type(add, "Any name", "News");
        type(add, "http://stream/url", "");
        click(add, "Add stream");
        // Once the name is valid its error is cleared, and the URL field carries the error
        // instead.
        assertNull(add.nameInput.getError());
        assertEquals(empty, String.valueOf(add.urlInput.getError()));
        // Across all three attempts no activity was started and no row was saved.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(List.of(), singles(add));
    }
}
