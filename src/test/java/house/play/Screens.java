/*
 * Test helpers that act for the user and the host. server starts the test server process once per
 * JVM and sets play.api.base on every call, so calling it again also restores an address a test
 * has overridden. follow and waitFor advance Robolectric's main looper in 50 ms steps, with real
 * sleeps for background threads, until a screen starts or a condition holds, and fail after 20
 * seconds. click, type and find walk the view tree depth first to match shown text or hints. print
 * and show log what each screen shows.
 */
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

import org.robolectric.Robolectric;

/**
 * What a user and the host do, for the start and the tests: runs the server stand-in
 * (stubs/server) once per JVM on a free port with play.api.base pointing at it, follows the
 * screens the app starts, clicks views by their text and types into fields by their hint.
 */
public final class Screens {

    /**
     * Upper bound in real milliseconds for follow and waitFor; with 50 ms steps plus 50 ms sleeps
     * that is at most about 200 polls.
     */
    private static final long WAIT_MS = 20000;
    /**
     * Address of the running server, null until the first server() call, and guarded by that
     * method's synchronization.
     */
    private static String base;

    private Screens() {
    }

    /** The server stand-in's address (http://127.0.0.1:port), started on first use. */
    public static synchronized String server() throws Exception {
        if (base == null) {
            // Runs the server's source file with the same JDK as the tests, passing "0" as its
            // argument; the real address is then read from the server's first output line.
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process server = new ProcessBuilder(java, "stubs/server/PlayServer.java", "0").redirectErrorStream(true).start();
            // The hook destroys the process at JVM exit, so one server serves every test of the
            // run.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String first = out.readLine();
            System.out.println("server stand-in: " + first);
            // The remaining output is drained on a daemon thread, so the server is not blocked by
            // a full pipe and the thread does not keep the JVM alive.
            Thread log = new Thread(() -> out.lines().forEach(line -> System.out.println("  [server] " + line)));
            log.setDaemon(true);
            log.start();
            base = first.substring(first.indexOf("http://"));
        }
        // Set on every call, not only the first, so a test that points play.api.base elsewhere can
        // restore it by calling server() again.
        System.setProperty("play.api.base", base);
        return base;
    }

    /** Signs in to the stand-in as a user would (sign-in choice, Xtream form) and returns home. */
    public static Activity signIn(String user, String password) throws Exception {
        Activity signIn = Robolectric.buildActivity(house.play.activity.SignInActivity.class).setup().get();
        type(signIn, "Any name", "Demo");
        type(signIn, "User name", user);
        type(signIn, "Password", password);
        type(signIn, "http://server:port", server());
        click(signIn, "Sign in");
        return follow(signIn);
    }

    /**
     * Lets time pass on the main looper (its clock is Robolectric's, so it moves only when told)
     * until the activity starts the next screen, then starts and shows that screen.
     */
    public static Activity follow(Activity from) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        Intent next;
        // idleFor moves Robolectric's looper clock by 50 ms and runs posts that fall due, while
        // Thread.sleep gives background threads real time to answer; both are needed.
        while ((next = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The next screen is built from the started intent with full setup, then the looper is
        // idled so anything posted during setup runs before the screen is printed.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity);
        return activity;
    }

    public static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "   ");
    }

    /** The texts of the shown views, indented by depth; an empty field shows its hint. */
    public static void print(View view, String indent) {
        // A view that is not VISIBLE ends the walk for its whole subtree.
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
    public static void click(Activity activity, String text) {
        // Matches the shown text, then climbs to the nearest clickable ancestor, since text
        // usually sits in a plain TextView inside a clickable row.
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

    public static void type(Activity activity, String hint, String text) {
        // The cast holds because find only ever returns TextViews.
        TextView field = (TextView) find(activity.getWindow().getDecorView(), hint, true);
        if (field == null) {
            throw new AssertionError("no field \"" + hint + "\"");
        }
        System.out.println("-> type \"" + text + "\" into [" + hint + "]");
        field.setText(text);
    }

    public static View find(View view, String text, boolean hint) {
        // isShown requires the view and all its ancestors to be visible, so text in hidden parts
        // is not matched. The first match in depth-first child order wins.
        if (view instanceof TextView && view.isShown()) {
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            // contentEquals compares characters whatever the CharSequence type, so styled text
            // still matches its plain string.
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

    /**
     * Lets time pass on the main looper (as follow does) until the condition holds, e.g. until a
     * background answer has shown its toast or filled a list.
     */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Taps the row a list shows at position, as a user would: the row's first clickable view
     * (the row itself or the card inside it) is clicked.
     */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Idling first runs pending posts such as a layout pass; findViewHolderForAdapterPosition
        // only finds rows that have been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            throw new AssertionError("no row " + position + " shown");
        }
        View target = clickable(row.itemView);
        if (target == null) {
            throw new AssertionError("row " + position + " has nothing to click");
        }
        System.out.println("-> click row " + position);
        target.performClick();
    }

    private static View clickable(View view) {
        // A view counts only if it is clickable and has a listener, so a clickable container
        // without one is passed over for a child; the row itself is tried first, then its children
        // depth first.
        if (view.isClickable() && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
