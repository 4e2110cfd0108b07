// Stand-in for media3's util Log (R8 name y1.a_2); only the members the merged code calls.
package y1;

import android.util.Log;

public final class a_2 {
    /** Guards log output. */
    public static final Object b = new Object();

    private a_2() {
    }

    /** The message followed by the throwable's description, if any. */
    public static String a(String message, Throwable throwable) {
        if (throwable == null) {
            return message;
        }
        String text = throwable.toString();
        return message + "\n  " + text.replace("\n", "\n  ") + '\n';
    }

    /** Warning. */
    public static void p(String tag, String message) {
        synchronized (b) {
            Log.w(tag, message);
        }
    }

    /** Error with a throwable. */
    public static void h(String tag, String message, Throwable throwable) {
        synchronized (b) {
            Log.e(tag, a(message, throwable));
        }
    }
}
