/*
 * Checks the saved-users screen. Accounts are created either by driving the real sign-in form
 * against the test server or by writing a playlist profile straight through DBHelper.saveUser.
 * UsersListActivity is then opened, and a row is tapped to sign in again or long-pressed to delete
 * it. The helper listed returns only once the activity's list holds exactly the expected names, so
 * later steps never run against a half-loaded list. SignInTest.users and SignInTest.prefs read
 * back what the database and preferences hold after each action.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.find;
import static house.play.Screens.follow;
import static house.play.Screens.server;
import static house.play.Screens.type;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.item.UserProfile;
import dbase.DBHelper;
import house.play.activity.PlaylistActivity;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.SignInActivity;
import house.play.activity.UsersListActivity;
import house.play.activity.ui.OneUIActivity;

/** Job 8: the saved users: listed, one chosen to sign in again, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /**
     * Fills and submits the sign-in form, then follows to the next screen so the account is saved
     * before the next sign-in or list is built.
     */
    private static void signIn(String name, String user, String password) throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, "Any name", name);
        type(signIn, "User name", user);
        type(signIn, "Password", password);
        type(signIn, "http://server:port", server());
        click(signIn, "Sign in");
        follow(signIn);
    }

    private static UsersListActivity listed(String... names) throws Exception {
        UsersListActivity list = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        // The count must match exactly: an extra or duplicate saved user makes the size differ
        // from names.length, and the wait does not succeed.
        waitFor("saved users", () -> list.users.size() == names.length);
        for (String name : names) {
            // Every requested name must also have a visible row, not just an entry in the users
            // list.
            if (find(list.usersList, name, false) == null) {
                throw new AssertionError(name + " is not listed");
            }
        }
        return list;
    }

    @Test
    public void savedUserSignsInAgain() throws Exception {
        String base = server();
        signIn("Demo", "demo", "demo");
        signIn("Alice", "alice", "s3cret");
        Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        click(choice, choice.getString(R.string.list_users));
        Activity list = follow(choice);
        // Opened from the choice screen, the list fills in later, so the test waits for the "Demo"
        // row to appear before tapping it.
        waitFor("saved users", () -> find(list.getWindow().getDecorView(), "Demo", false) != null);

        click(list, "Demo");
        Activity home = follow(list);
        assertEquals(OneUIActivity.class, home.getClass());
        // Choosing a saved user writes that account's user name and display name into the
        // preferences and opens OneUIActivity.
        assertEquals("demo", SignInTest.prefs(home).getString("user_name", ""));
        assertEquals("Demo", SignInTest.prefs(home).getString("any_name", ""));
        // Signing in again adds no row: both accounts stay in the order they were saved, each with
        // the server base URL and "xui" as its last field.
        assertEquals(List.of("Demo|demo|" + base + "|xui", "Alice|alice|" + base + "|xui"), SignInTest.users(home));
    }

    @Test
    public void savedPlaylistOpensItsHome() throws Exception {
        String url = server() + "/playlist.m3u";
        Activity context = Robolectric.buildActivity(SelectPlayerActivity.class).get();
        try (DBHelper db = new DBHelper(context)) {
            // The profile is saved directly with type "playlist" and a playlist URL on the test
            // server, so no sign-in through the form is needed.
            db.saveUser(new UserProfile("", "Family", "Family", "Family", url, "playlist"));
        }
        UsersListActivity list = listed("Family");
        click(list, "Family");
        // A playlist account opens PlaylistActivity instead of the home screen and sets login_type
        // to "playlist".
        assertEquals(PlaylistActivity.class, follow(list).getClass());
        assertEquals("playlist", SignInTest.prefs(list).getString("login_type", ""));
    }

    @Test
    public void savedUserIsDeleted() throws Exception {
        String base = server();
        signIn("Demo", "demo", "demo");
        signIn("Alice", "alice", "s3cret");
        UsersListActivity list = listed("Demo", "Alice");

        View row = find(list.usersList, "Demo", false);
        // Walks up from the text view to the long-clickable row, as in SingleStreamTest.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the delete that the positive button triggered finish before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Alice|alice|" + base + "|xui"), SignInTest.users(list));
        // The deletion must reach the database, the activity's in-memory users list and its view
        // alike; the last line builds a fresh list to confirm it agrees.
        assertEquals(1, list.users.size());
        assertNull(find(list.usersList, "Demo", false));
        listed("Alice");
    }
}
