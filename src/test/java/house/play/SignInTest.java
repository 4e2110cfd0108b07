/*
 * Tests of signing in to an Xtream server: through the choice screen to the home, refusing bad
 * input, and building and sending the login and list requests straight to the test server. The
 * users helper reads the saved accounts from the database, decrypting the name and URL columns.
 * The prefs helper opens the preferences file that PrefsHelper uses, so the stored login state can
 * be checked key by key.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.follow;
import static house.play.Screens.server;
import static house.play.Screens.type;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dbase.DBHelper;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.SignInActivity;
import house.play.activity.ui.OneUIActivity;
import prefs.PrefsHelper;
import utils.AppUtils;

/** Job 2: signing in to an Xtream server, and the login requests it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The saved users (any_name, user_name, user_url, user_type), credentials decrypted. */
    static List<String> users(Activity context) throws Exception {
        // Rows are joined as name|user|url|type in id order. Only user_name and user_url are
        // stored encrypted and decrypted through the helper's encrypter. The try-with-resources
        // closes the cursor, then the helper.
        List<String> rows = new ArrayList<>();
        try (DBHelper db = new DBHelper(context);
             Cursor c = db.db.query("users", new String[]{"any_name", "user_name", "user_url", "user_type"},
                null, null, null, null, "id")) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + db.encrypter.decrypt(c.getString(1)) + "|"
                        + db.encrypter.decrypt(c.getString(2)) + "|" + c.getString(3));
            }
        }
        return rows;
    }

    static SharedPreferences prefs(Activity context) {
        return context.getSharedPreferences(PrefsHelper.PREFS_NAME, Activity.MODE_PRIVATE);
    }

    @Test
    public void xtreamSignInSavesUserAndOpensHome() throws Exception {
        String base = server();
        Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        click(choice, choice.getString(R.string.login_with_xtream_codes));
        Activity signIn = follow(choice);
        type(signIn, "Any name", "Demo");
        type(signIn, "User name", "demo");
        type(signIn, "Password", "demo");
        // The server field is found by its hint text.
        type(signIn, "http://server:port", base);
        click(signIn, "Sign in");
        Activity home = follow(signIn);

        assertEquals(OneUIActivity.class, home.getClass());
        // The saved user keeps the typed name, the decrypted credentials and URL, and the server
        // type xui.
        assertEquals(List.of("Demo|demo|" + base + "|xui"), users(home));
        SharedPreferences prefs = prefs(home);
        assertEquals("one_ui", prefs.getString("login_type", ""));
        // The stored server URL gains a trailing slash that the typed one lacks.
        assertEquals(base + "/", prefs.getString("server_url", ""));
        assertEquals("demo", prefs.getString("user_name", ""));
        assertEquals("demo", prefs.getString("user_password", ""));
        assertTrue(prefs.getBoolean("islogged", false));
        // A successful sign-in also sets live_format to 2.
        assertEquals(2, prefs.getInt("live_format", 0));
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() throws Exception {
        String base = server();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, "Any name", "Demo");
        type(signIn, "User name", "demo");
        type(signIn, "http://server:port", base);
        // The password was never typed, so the empty-field check refuses and moves focus to the
        // password box.
        click(signIn, "Sign in");
        assertEquals(signIn.getString(R.string.err_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(signIn.mPasswordEditTextView.hasFocus());

        type(signIn, "Password", "wrong");
        click(signIn, "Sign in");
        String refused = signIn.getString(R.string.err_login_not_incorrect);
        // The wrong-password refusal comes back from the server, so the test waits for its toast.
        waitFor("refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal, no screen starts, the sign-in screen stays open, no user is saved and
        // the login type stays "none".
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());
        assertEquals(List.of(), users(signIn));
        assertEquals("none", new PrefsHelper(signIn).getLoginType());
    }

    @Test
    public void loginAndListRequestsCarryTheCredentials() throws Exception {
        String api = server() + "/player_api.php";
        // The login body has exactly two form fields, username then password, in that order.
        FormBody login = (FormBody) AppUtils.buildLoginUrl("alice", "s3cret");
        assertEquals(2, login.size());
        assertEquals("username=alice&password=s3cret", login.encodedName(0) + "=" + login.encodedValue(0)
                + "&" + login.encodedName(1) + "=" + login.encodedValue(1));
        // The server's user_info.auth of 1 marks the credentials as accepted.
        assertEquals(1, new JSONObject(AppUtils.fetch(api, login)).getJSONObject("user_info").getInt("auth"));

        // buildUrl carries the action along with the credentials; the first live stream is the one
        // the other tests use as channel 1.
        JSONArray live = new JSONArray(AppUtils.fetch(api, AppUtils.buildUrl("get_live_streams", "demo", "demo")));
        assertEquals("World News 24", live.getJSONObject(0).getString("name"));
        // buildRequest adds one extra parameter, here vod_id 101, to the action and credentials.
        JSONObject movie = new JSONObject(AppUtils.fetch(api, AppUtils.buildRequest("get_vod_info", "vod_id", "101", "demo", "demo")));
        assertEquals("Iron Harbor", movie.getJSONObject("movie_data").getString("name"));
    }
}
