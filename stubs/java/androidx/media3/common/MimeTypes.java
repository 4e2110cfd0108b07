// Stand-in for androidx.media3.common.MimeTypes: the track type of a MIME type.
package androidx.media3.common;

import androidx.annotation.Nullable;

public final class MimeTypes {

    public static final String APPLICATION_M3U8 = "application/x-mpegURL";
    public static final String APPLICATION_MPD = "application/dash+xml";
    public static final String APPLICATION_SS = "application/vnd.ms-sstr+xml";
    public static final String APPLICATION_RTSP = "application/x-rtsp";

    private MimeTypes() {
    }

    /** Returns the C.TRACK_TYPE_* of a sample MIME type. */
    public static int getTrackType(@Nullable String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return C.TRACK_TYPE_UNKNOWN;
        }
        if (mimeType.startsWith("audio/")) {
            return C.TRACK_TYPE_AUDIO;
        } else if (mimeType.startsWith("video/")) {
            return C.TRACK_TYPE_VIDEO;
        } else if (mimeType.startsWith("text/") || mimeType.startsWith("application/x-subrip")
                || mimeType.equals("application/ttml+xml") || mimeType.equals("application/cea-608")) {
            return C.TRACK_TYPE_TEXT;
        } else if (mimeType.startsWith("image/")) {
            return C.TRACK_TYPE_IMAGE;
        } else if (mimeType.equals("application/id3") || mimeType.equals("application/x-emsg")) {
            return C.TRACK_TYPE_METADATA;
        }
        return C.TRACK_TYPE_UNKNOWN;
    }
}
