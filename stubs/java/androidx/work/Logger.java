// Stand-in for androidx.work.Logger: WorkManager's log, filtered by a minimum level.
package androidx.work;

import android.util.Log;

public final class Logger {
    private static Logger sLogger;

    /** The minimum level that is logged (mLoggingLevel in androidx; Log.INFO by default). */
    public final int a;

    private Logger(int loggingLevel) {
        a = loggingLevel;
    }

    /** Logger.get() */
    public static synchronized Logger d() {
        if (sLogger == null) {
            // There is no setLogger here, unlike androidx, so the level stays INFO and a() never
            // logs.
            sLogger = new Logger(Log.INFO);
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
