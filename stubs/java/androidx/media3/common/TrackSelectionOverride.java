// Stand-in for androidx.media3.common.TrackSelectionOverride: forces the selection of given tracks
// of one track group.
package androidx.media3.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackSelectionOverride {

    public final TrackGroup mediaTrackGroup;
    public final List<Integer> trackIndices;

    public TrackSelectionOverride(TrackGroup mediaTrackGroup, int trackIndex) {
        this(mediaTrackGroup, Collections.singletonList(trackIndex));
    }

    public TrackSelectionOverride(TrackGroup mediaTrackGroup, List<Integer> trackIndices) {
        for (int index : trackIndices) {
            if (index < 0 || index >= mediaTrackGroup.length) {
                throw new IndexOutOfBoundsException();
            }
        }
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = Collections.unmodifiableList(new ArrayList<>(trackIndices));
    }

    public int getType() {
        return mediaTrackGroup.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrackSelectionOverride)) {
            return false;
        }
        TrackSelectionOverride other = (TrackSelectionOverride) obj;
        return mediaTrackGroup.equals(other.mediaTrackGroup) && trackIndices.equals(other.trackIndices);
    }

    @Override
    public int hashCode() {
        return mediaTrackGroup.hashCode() + 31 * trackIndices.hashCode();
    }
}
