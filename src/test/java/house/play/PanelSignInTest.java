/*
 * Covers the three panel sign-ins against the local test server: an activation code, a device ID
 * that lists its users, and a trial account created for the device. Each test sets the server
 * address through Screens.server and walks the screens with click, type and follow. Each then
 * checks the stored user line from SignInTest.users and the login_type preference. Refusals are
 * checked through toasts with waitForToast. The last test points the panel at a closed port to
 * check each screen's connection error.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.net.ServerSocket;
import java.util.List;

import androidx.nemosofts.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import house.play.activity.SelectPlayerActivity;
import house.play.activity.SignInActivity;
import house.play.activity.SignInCodeActivity;
import house.play.activity.SignInDeviceActivity;
import house.play.activity.TrialAccountActivity;
import house.play.activity.ui.OneUIActivity;

/** Jobs 5 to 7: signing in through the panel (activation code, device, trial account). */
@RunWith(RobolectricTestRunner.class)
public class PanelSignInTest {

    private static void waitForToast(Activity activity, int message) throws Exception {
        // The message is resolved through the activity, so the check follows the app's string
        // resources. Only the latest toast is compared, so an earlier toast with other text does
        // not satisfy it.
        String text = activity.getString(message);
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void activationCodeSignsIn() throws Exception {
        String base = server();
        Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        click(choice, choice.getString(R.string.login_with_activation_code));
        Activity code = follow(choice);
        type(code, "Activation code", "12345678");
        click(code, "Sign in");
        // A correct code signs in to the demo account on this server; the stored line joins four
        // fields with bars, the last being xui, and the login type is one_ui.
        Activity home = follow(code);

        assertEquals(OneUIActivity.class, home.getClass());
        assertEquals(List.of("demo|demo|" + base + "|xui"), SignInTest.users(home));
        assertEquals("one_ui", SignInTest.prefs(home).getString("login_type", ""));
    }

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        server();
        SignInCodeActivity code = Robolectric.buildActivity(SignInCodeActivity.class).setup().get();
        // An empty code is refused with an error set on the field itself.
        click(code, "Sign in");
        assertEquals(code.getString(R.string.err_cannot_empty), String.valueOf(code.activationCodeField.getError()));

        // A well-formed but unknown code is refused with a toast, no screen starts and no user is
        // stored.
        type(code, "Activation code", "87654320");
        click(code, "Sign in");
        waitForToast(code, R.string.err_activation_code_incorrect);
        assertNull(shadowOf(code).getNextStartedActivity());
        assertEquals(List.of(), SignInTest.users(code));
    }

    @Test
    public void deviceListsItsUsersAndSignsInWithOne() throws Exception {
        String base = server();
        Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        click(choice, choice.getString(R.string.login_with_device_id));
        SignInDeviceActivity device = (SignInDeviceActivity) follow(choice);
        // The screen shows the ID computed by DeviceUtils from the same context, so the shown text
        // can be matched exactly.
        String id = DeviceUtils.getDeviceID(device);
        assertTrue(find(device.getWindow().getDecorView(), "ID - " + id, false) != null);
        // The server lists two users for this device; tapping one signs in with type stream
        // instead of xui.
        waitFor("device users", () -> device.users.size() == 2);
        click(device, "alice");
        Activity home = follow(device);

        assertEquals(OneUIActivity.class, home.getClass());
        assertEquals(List.of("alice|alice|" + base + "|stream"), SignInTest.users(home));
        assertEquals("stream", SignInTest.prefs(home).getString("login_type", ""));
    }

    @Test
    public void trialAccountIsCreatedThenOfferedForLogin() throws Exception {
        String base = server();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, signIn.getString(R.string.login_trial_account));
        TrialAccountActivity trial = (TrialAccountActivity) follow(signIn);
        // The trial name is a fixed prefix followed by the upper-cased device ID, and the stored
        // line uses it in both of its first two fields.
        String name = "ACMETV" + DeviceUtils.getDeviceID(trial).toUpperCase();
        waitFor("trial offer", () -> trial.tv_msg.length() > 0);
        assertEquals("Create a free 3-day trial account.", trial.tv_msg.getText().toString());
        assertEquals(trial.getString(R.string.create_trial_account), trial.tv_login_text.getText().toString());
        click(trial, trial.getString(R.string.create_trial_account));
        Activity home = follow(trial);

        assertEquals(OneUIActivity.class, home.getClass());
        assertEquals(List.of(name + "|" + name + "|" + base + "|xui"), SignInTest.users(home));
        // A second trial screen on the same device finds the existing account and offers to log in
        // instead of creating one.
        TrialAccountActivity again = Robolectric.buildActivity(TrialAccountActivity.class).setup().get();
        waitFor("trial login", () -> again.tv_msg.length() > 0);
        assertEquals(again.getString(R.string.login_trial_account), again.tv_login_text.getText().toString());
        assertTrue(again.tv_msg.getText().toString().startsWith("Your trial account is active until"));
    }

    @Test
    public void unreachablePanelShowsServerMessage() throws Exception {
        server();
        // Binding port 0 takes a free port, and try-with-resources closes it again, so connections
        // to that port are very likely to be refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // This overrides the address that server() set; the finally block calls server() again so
        // later tests get the working address back.
        System.setProperty("play.api.base", "http://127.0.0.1:" + closed);
        try {
            SignInCodeActivity code = Robolectric.buildActivity(SignInCodeActivity.class).setup().get();
            type(code, "Activation code", "12345678");
            click(code, "Sign in");
            waitForToast(code, R.string.err_server_not_connected);

            ShadowToast.reset();
            SignInDeviceActivity device = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
            waitForToast(device, R.string.err_server_not_connected);
            // The device screen shows the error as soon as it opens, and its loading layout stays
            // visible after the failure.
            assertEquals(View.VISIBLE, device.loadingLayout.getVisibility());

            ShadowToast.reset();
            TrialAccountActivity trial = Robolectric.buildActivity(TrialAccountActivity.class).setup().get();
            waitForToast(trial, R.string.err_server_not_connected);
            // The trial screen leaves its message empty after the failure.
            assertEquals("", trial.tv_msg.getText().toString());
        } finally {
            server();
        }
    }
}
