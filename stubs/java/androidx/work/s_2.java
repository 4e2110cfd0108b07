// Stand-in for the R8-renamed androidx.work.Logger: WorkManager's log, filtered by a minimum level.
package androidx.work;

import android.util.Log;

public final class s_2 {
    private static s_2 sLogger;

    /** The minimum level that is logged (mLoggingLevel in androidx; Log.INFO by default). */
    public final int a;

    private s_2(int loggingLevel) {
        a = loggingLevel;
    }

    /** Logger.get() */
    public static synchronized s_2 d() {
        if (sLogger == null) {
            sLogger = new s_2(Log.INFO);
        }
        return sLogger;
    }

    /** Logger.debug(tag, message) */
    public void a(String tag, String message) {
        if (a <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    /** Logger.error(tag, message) */
    public void b(String tag, String message) {
        if (a <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
