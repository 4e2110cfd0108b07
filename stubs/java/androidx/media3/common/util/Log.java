// Stand-in for media3's util Log; only the members the merged code calls.
package androidx.media3.common.util;

public final class Log {
    /** Guards log output. */
    public static final Object lock = new Object();

    private Log() {
    }

    /** The message followed by the throwable's description, if any. */
    public static String appendThrowableString(String message, Throwable throwable) {
        if (throwable == null) {
            return message;
        }
        // Only toString is used here, with no stack trace, where media3 appends the full stack
        // trace.
        String text = throwable.toString();
        return message + "\n  " + text.replace("\n", "\n  ") + '\n';
    }

    /** Warning. */
    public static void w(String tag, String message) {
        synchronized (lock) {
            android.util.Log.w(tag, message);
        }
    }

    /** Error with a throwable. */
    public static void e(String tag, String message, Throwable throwable) {
        synchronized (lock) {
            android.util.Log.e(tag, appendThrowableString(message, throwable));
        }
    }
}
