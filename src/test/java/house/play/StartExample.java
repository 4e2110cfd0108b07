package house.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;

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

    private static final long WAIT_MS = 20000;

    @Test
    public void start() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "stubs/server/PlayServer.java", "0").redirectErrorStream(true).start();
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String first = out.readLine();
            String base = first.substring(first.indexOf("http://"));
            System.out.println("server stand-in: " + first);
            Thread log = new Thread(() -> out.lines().forEach(line -> System.out.println("  [server] " + line)));
            log.setDaemon(true);
            log.start();
            System.setProperty("play.api.base", base);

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
            follow(signIn);

            System.out.println("-- start again, now signed in");
            Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            show(again);
            follow(again);
        } finally {
            server.destroy();
        }
    }

    /**
     * Lets time pass on the main looper (its clock is Robolectric's, so it moves only when told)
     * until the activity starts the next screen, then starts and shows that screen.
     */
    private static Activity follow(Activity from) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity);
        return activity;
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "   ");
    }

    /** The texts of the shown views, indented by depth; an empty field shows its hint. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(indent + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println(indent + "[" + text.getHint() + "]");
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + " ");
        }
    }

    /** Clicks the view showing this text (or its nearest clickable parent), as a user would. */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text, false);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        System.out.println("-> click \"" + text + "\"");
        view.performClick();
    }

    private static void type(Activity activity, String hint, String text) {
        TextView field = (TextView) find(activity.getWindow().getDecorView(), hint, true);
        if (field == null) {
            throw new AssertionError("no field \"" + hint + "\"");
        }
        System.out.println("-> type \"" + text + "\" into [" + hint + "]");
        field.setText(text);
    }

    private static View find(View view, String text, boolean hint) {
        if (view instanceof TextView && view.isShown()) {
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && text.contentEquals(shown)) {
                return view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
