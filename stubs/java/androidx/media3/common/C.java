// Stand-in for androidx.media3.common.C: the constants the player code and the stand-in player use.
package androidx.media3.common;

public final class C {

    private C() {
    }

    /** Special constant for an unset or unknown time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
    public static final int INDEX_UNSET = -1;
    public static final int POSITION_UNSET = -1;
    public static final int LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;
    public static final int AUDIO_SESSION_ID_UNSET = 0;

    /** Content types, as returned by {@code Util.inferContentType}. */
    public static final int CONTENT_TYPE_DASH = 0;
    public static final int CONTENT_TYPE_SS = 1;
    public static final int CONTENT_TYPE_HLS = 2;
    public static final int CONTENT_TYPE_RTSP = 3;
    public static final int CONTENT_TYPE_OTHER = 4;

    /** Track types. */
    public static final int TRACK_TYPE_NONE = -2;
    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_DEFAULT = 0;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;
    public static final int TRACK_TYPE_IMAGE = 4;
    public static final int TRACK_TYPE_METADATA = 5;

    /** Data types of loads. */
    public static final int DATA_TYPE_UNKNOWN = 0;
    public static final int DATA_TYPE_MEDIA = 1;
    public static final int DATA_TYPE_MANIFEST = 4;

    /** Audio attribute values. */
    public static final int AUDIO_CONTENT_TYPE_UNKNOWN = 0;
    public static final int AUDIO_CONTENT_TYPE_SPEECH = 1;
    public static final int AUDIO_CONTENT_TYPE_MUSIC = 2;
    public static final int AUDIO_CONTENT_TYPE_MOVIE = 3;
    public static final int AUDIO_CONTENT_TYPE_SONIFICATION = 4;
    public static final int USAGE_MEDIA = 1;
    public static final int ALLOW_CAPTURE_BY_ALL = 1;
    public static final int SPATIALIZATION_BEHAVIOR_AUTO = 0;

    /** Crypto types reported by a DRM session manager. */
    public static final int CRYPTO_TYPE_NONE = 0;
    public static final int CRYPTO_TYPE_UNSUPPORTED = 1;
    public static final int CRYPTO_TYPE_FRAMEWORK = 2;

    /** Selection flags of a format. */
    public static final int SELECTION_FLAG_DEFAULT = 1;

    public static final String LANGUAGE_UNDETERMINED = "und";

    public static final int MICROS_PER_SECOND = 1000000;
}
