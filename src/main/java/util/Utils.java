package util;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.util.Util;

/** media3's Util calls under the name the VOD player uses. */
public final class Utils {

    private Utils() {
    }

    /** The player's user agent: the app name, its version and the media library. */
    public static String getUserAgent(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }

    /** The stream type of a URI (HLS, DASH, ... or other), from its path. */
    public static int inferContentType(Uri uri) {
        return Util.inferContentType(uri);
    }
}
