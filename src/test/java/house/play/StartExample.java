/*
 * Walks through a first start and a second start, printing each screen rather than asserting
 * anything of its own. The first launcher is followed to the sign-in choice, and the form is
 * filled with the demo account and the server's base URL. A fresh launcher is then built in the
 * same test, so it runs against the state the sign-in left behind.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.follow;
import static house.play.Screens.server;
import static house.play.Screens.show;
import static house.play.Screens.type;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import house.play.activity.LauncherActivity;

/**
 * The start (README "Start"), not a test: surefire skips it unless it is named with -Dtest.
 * It does the host's part only: runs the server stand-in on a free port, points
 * play.api.base at it, launches LauncherActivity under Robolectric and follows each screen
 * the app starts, printing the texts each screen shows. Nobody is signed in at first, so the
 * launcher goes on to the sign-in choice; there the user signs in to the stand-in as demo/demo,
 * and the app goes on to the home screen. Started again, the launcher opens that account's home
 * (its content refresh is due only every "add_data" hours after the first start).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The server is started before any activity is built, so its base URL is known when the
        // sign-in form is filled.
        String base = server();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show(launcher);
        Activity choice = follow(launcher);

        click(choice, choice.getString(R.string.login_with_xtream_codes));
        Activity signIn = follow(choice);
        type(signIn, "Any name", "Demo");
        type(signIn, "User name", "demo");
        type(signIn, "Password", "demo");
        type(signIn, "http://server:port", base);
        click(signIn, "Sign in");
        // The result is discarded, but following it lets the next screen start and finish its work
        // before the second launch.
        follow(signIn);

        System.out.println("-- start again, now signed in");
        // Robolectric keeps the database and preferences for the rest of one test, so this second
        // launcher finds the account saved by the sign-in above.
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show(again);
        follow(again);
    }
}
