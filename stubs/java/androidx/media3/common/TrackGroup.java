// Stand-in for androidx.media3.common.TrackGroup: tracks that carry the same content in different
// formats.
package androidx.media3.common;

/**
 * No equals here, so it matches as a map key only by identity, unlike media3.
 */
public final class TrackGroup {

    public final int length;
    /** The C.TRACK_TYPE_* of the tracks. */
    public final int type;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
        this.type = MimeTypes.getTrackType(formats[0].sampleMimeType);
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
