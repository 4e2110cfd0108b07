// Stand-in for media3's util Util (y1.y_2); only the members callers use: msToUs (Q),
// getUserAgent (G) and inferContentType (I).
package y1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class y_2 {
    private static final Pattern ISM_PATH = Pattern.compile("(?:.*\\.)?isml?(?:/(manifest(.*))?)?");
    private y_2() {
    }

    /** Milliseconds to microseconds; C.TIME_UNSET and C.TIME_END_OF_SOURCE pass through. */
    public static long Q(long timeMs) {
        return (timeMs == Long.MIN_VALUE + 1 || timeMs == Long.MIN_VALUE) ? timeMs : timeMs * 1000;
    }

    /** "applicationName/versionName (Linux;Android release) AndroidXMedia3/1.4.1". */
    public static String G(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") AndroidXMedia3/1.4.1";
    }

    /**
     * Content type from the URI: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 other. Decided by
     * the scheme and the path's extension or format hint.
     */
    public static int I(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && (scheme.equalsIgnoreCase("rtsp") || scheme.equalsIgnoreCase("rtspt"))) {
            return 3;
        }
        String path = uri.getLastPathSegment();
        if (path == null) {
            return 4;
        }
        path = path.toLowerCase();
        if (path.endsWith(".mpd")) {
            return 0;
        }
        if (path.endsWith(".m3u8")) {
            return 2;
        }
        Matcher ism = ISM_PATH.matcher(uri.getPath() == null ? "" : uri.getPath().toLowerCase());
        if (ism.matches()) {
            String extensions = ism.group(2);
            if (extensions != null && extensions.contains("format=mpd-time-csf")) {
                return 0;
            }
            if (extensions != null && extensions.contains("format=m3u8-aapl")) {
                return 2;
            }
            return 1;
        }
        return 4;
    }
}
