// Stand-in for androidx.media3.common.MimeTypes: the track type of a MIME type.
package androidx.media3.common;

import androidx.annotation.Nullable;

public final class MimeTypes {

    private MimeTypes() {
    }

    /** Returns the C.TRACK_TYPE_* of a sample MIME type. */
    public static int getTrackType(@Nullable String mimeType) {
        if (mimeType == null) {
            return C.TRACK_TYPE_UNKNOWN;
        } else if (mimeType.startsWith("audio/")) {
            return C.TRACK_TYPE_AUDIO;
        } else if (mimeType.startsWith("video/")) {
            return C.TRACK_TYPE_VIDEO;
        } else if (mimeType.startsWith("text/") || mimeType.equals("application/x-subrip")) {
            return C.TRACK_TYPE_TEXT;
        }
        return C.TRACK_TYPE_UNKNOWN;
    }
}
