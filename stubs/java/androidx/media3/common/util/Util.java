// Stand-in for androidx.media3.common.util.Util: the helpers the player screens call (user agent,
// content type of a URI).
package androidx.media3.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.media3.common.C;

import java.util.Locale;

public final class Util {

    private Util() {
    }

    /** Returns "applicationName/versionName (Linux;Android release) AndroidXMedia3/1.4.1". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") AndroidXMedia3/1.4.1";
    }

    /** Infers DASH, SmoothStreaming, HLS, RTSP or other from the URI's scheme and path. */
    public static int inferContentType(Uri uri) {
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return C.CONTENT_TYPE_RTSP;
        }
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.US);
        if (path.endsWith(".mpd")) {
            return C.CONTENT_TYPE_DASH;
        } else if (path.endsWith(".m3u8")) {
            return C.CONTENT_TYPE_HLS;
        } else if (path.matches(".*\\.isml?(/manifest(\\(.+\\))?)?$")) {
            return C.CONTENT_TYPE_SS;
        }
        return C.CONTENT_TYPE_OTHER;
    }
}
