// Stand-in for androidx.media3.common.TrackGroup: tracks that carry the same content in different
// formats.
package androidx.media3.common;

import java.util.Arrays;

public final class TrackGroup {

    public final String id;
    public final int length;
    /** The C.TRACK_TYPE_* of the tracks. */
    public final int type;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this("", formats);
    }

    public TrackGroup(String id, Format... formats) {
        if (formats.length == 0) {
            throw new IllegalArgumentException();
        }
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
        int trackType = MimeTypes.getTrackType(formats[0].sampleMimeType);
        if (trackType == C.TRACK_TYPE_UNKNOWN) {
            trackType = MimeTypes.getTrackType(formats[0].containerMimeType);
        }
        this.type = trackType;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            if (format == formats[i]) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrackGroup)) {
            return false;
        }
        TrackGroup other = (TrackGroup) obj;
        return id.equals(other.id) && Arrays.equals(formats, other.formats);
    }

    @Override
    public int hashCode() {
        return 31 * (527 + id.hashCode()) + Arrays.hashCode(formats);
    }
}
