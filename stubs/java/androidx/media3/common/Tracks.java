// Stand-in for androidx.media3.common.Tracks: the track groups of the current item, with which
// tracks are selected.
package androidx.media3.common;

import java.util.Collections;
import java.util.List;

public final class Tracks {

    public static final Tracks EMPTY = new Tracks(Collections.emptyList());

    private final List<Group> groups;

    public Tracks(List<Group> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }

    public List<Group> getGroups() {
        return groups;
    }

    /** One track group with the selection state of each track. */
    public static final class Group {
        /** The number of tracks in the group. */
        public final int length;
        private final TrackGroup mediaTrackGroup;
        private final boolean[] trackSelected;

        public Group(TrackGroup mediaTrackGroup, boolean adaptiveSupported, int[] trackSupport,
                     boolean[] trackSelected) {
            // adaptiveSupported and trackSupport are dropped here and array lengths go unchecked,
            // where media3 checks both arrays against the group length and keeps the support
            // levels.
            this.length = mediaTrackGroup.length;
            this.mediaTrackGroup = mediaTrackGroup;
            this.trackSelected = trackSelected.clone();
        }

        public TrackGroup getMediaTrackGroup() {
            return mediaTrackGroup;
        }

        public Format getTrackFormat(int trackIndex) {
            return mediaTrackGroup.getFormat(trackIndex);
        }

        public boolean isTrackSelected(int trackIndex) {
            return trackSelected[trackIndex];
        }

        public int getType() {
            return mediaTrackGroup.type;
        }
    }
}
