// Stand-in for media3's Log under the first commit's name media.MediaLog.
package media;

import android.util.Log;

public final class MediaLog {

    private MediaLog() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
