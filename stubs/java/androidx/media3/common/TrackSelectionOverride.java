// Stand-in for androidx.media3.common.TrackSelectionOverride: forces the selection of a track of
// one track group.
package androidx.media3.common;

import java.util.Collections;
import java.util.List;

public final class TrackSelectionOverride {

    public final TrackGroup mediaTrackGroup;
    public final List<Integer> trackIndices;

    public TrackSelectionOverride(TrackGroup mediaTrackGroup, int trackIndex) {
        this.mediaTrackGroup = mediaTrackGroup;
        // Media3 checks the index against the group length; no check here.
        this.trackIndices = Collections.singletonList(trackIndex);
    }

    public int getType() {
        return mediaTrackGroup.type;
    }
}
