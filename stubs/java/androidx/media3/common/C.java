// Stand-in for androidx.media3.common.C: the constants the player code and the stand-in player use.
package androidx.media3.common;

public final class C {

    private C() {
    }

    /** Special constant for an unset or unknown time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;

    /** Content types, as returned by {@code Util.inferContentType}. */
    public static final int CONTENT_TYPE_DASH = 0;
    public static final int CONTENT_TYPE_SS = 1;
    public static final int CONTENT_TYPE_HLS = 2;
    public static final int CONTENT_TYPE_RTSP = 3;
    public static final int CONTENT_TYPE_OTHER = 4;

    /** Track types. */
    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    /** Crypto types reported by a DRM session manager. */
    public static final int CRYPTO_TYPE_NONE = 0;
    public static final int CRYPTO_TYPE_FRAMEWORK = 2;
}
