// Stand-in for MediaMetadataCompat (n4.o_2); x is PREFERRED_DESCRIPTION_ORDER, the keys
// tried in turn for a description's three lines.
package n4;

public final class o_2 {
    public static final String[] x = {
            "android.media.metadata.TITLE",
            "android.media.metadata.ARTIST",
            "android.media.metadata.ALBUM",
            "android.media.metadata.ALBUM_ARTIST",
            "android.media.metadata.WRITER",
            "android.media.metadata.AUTHOR",
            "android.media.metadata.COMPOSER"
    };

    private o_2() {
    }
}
