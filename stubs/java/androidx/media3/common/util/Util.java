// Stand-in for androidx.media3.common.util.Util: the helpers the player screens call (user agent,
// content type of a URI) and the time conversions the stand-in player uses.
package androidx.media3.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.C;

import java.util.Formatter;
import java.util.Locale;

public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    /** Returns "applicationName/versionName (Linux;Android release) AndroidXMedia3/1.4.1". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") AndroidXMedia3/1.4.1";
    }

    /** Infers DASH, SmoothStreaming, HLS, RTSP or other from the URI's scheme and path. */
    public static int inferContentType(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase("rtsp")) {
            return C.CONTENT_TYPE_RTSP;
        }
        String path = uri.getLastPathSegment();
        if (path == null) {
            return C.CONTENT_TYPE_OTHER;
        }
        String lower = path.toLowerCase(Locale.US);
        if (lower.endsWith(".mpd")) {
            return C.CONTENT_TYPE_DASH;
        } else if (lower.endsWith(".m3u8")) {
            return C.CONTENT_TYPE_HLS;
        }
        String fullPath = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.US);
        if (fullPath.matches(".*\\.isml?(/manifest(\\(.+\\))?)?$")) {
            if (fullPath.contains("format=mpd-time-csf")) {
                return C.CONTENT_TYPE_DASH;
            } else if (fullPath.contains("format=m3u8-aapl")) {
                return C.CONTENT_TYPE_HLS;
            }
            return C.CONTENT_TYPE_SS;
        }
        return C.CONTENT_TYPE_OTHER;
    }

    public static long msToUs(long timeMs) {
        return (timeMs == C.TIME_UNSET || timeMs == C.TIME_END_OF_SOURCE) ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        return (timeUs == C.TIME_UNSET || timeUs == C.TIME_END_OF_SOURCE) ? timeUs : timeUs / 1000;
    }

    public static Looper getCurrentOrMainLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static Handler createHandlerForCurrentOrMainLooper() {
        return new Handler(getCurrentOrMainLooper());
    }

    /** Formats a position as [h:]mm:ss, e.g. 3725000 ms as "1:02:05". */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        String prefix = timeMs < 0 ? "-" : "";
        timeMs = Math.abs(timeMs);
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0
                ? formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format("%s%02d:%02d", prefix, minutes, seconds).toString();
    }

    public static boolean areEqual(@Nullable Object o1, @Nullable Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
