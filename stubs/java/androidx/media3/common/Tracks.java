// Stand-in for androidx.media3.common.Tracks: the track groups of the current item, with which
// tracks are supported and selected.
package androidx.media3.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracks {

    public static final Tracks EMPTY = new Tracks(Collections.emptyList());

    private final List<Group> groups;

    public Tracks(List<Group> groups) {
        this.groups = Collections.unmodifiableList(new ArrayList<>(groups));
    }

    public List<Group> getGroups() {
        return groups;
    }

    public boolean isEmpty() {
        return groups.isEmpty();
    }

    public boolean containsType(int trackType) {
        for (Group group : groups) {
            if (group.getType() == trackType) {
                return true;
            }
        }
        return false;
    }

    public boolean isTypeSelected(int trackType) {
        for (Group group : groups) {
            if (group.getType() == trackType && group.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Tracks && groups.equals(((Tracks) obj).groups);
    }

    @Override
    public int hashCode() {
        return groups.hashCode();
    }

    /** One track group with the support and selection state of each track. */
    public static final class Group {
        /** The number of tracks in the group. */
        public final int length;
        private final TrackGroup mediaTrackGroup;
        private final boolean adaptiveSupported;
        private final int[] trackSupport;
        private final boolean[] trackSelected;

        public Group(TrackGroup mediaTrackGroup, boolean adaptiveSupported, int[] trackSupport,
                     boolean[] trackSelected) {
            this.length = mediaTrackGroup.length;
            this.mediaTrackGroup = mediaTrackGroup;
            this.adaptiveSupported = adaptiveSupported;
            this.trackSupport = trackSupport.clone();
            this.trackSelected = trackSelected.clone();
        }

        public TrackGroup getMediaTrackGroup() {
            return mediaTrackGroup;
        }

        public Format getTrackFormat(int trackIndex) {
            return mediaTrackGroup.getFormat(trackIndex);
        }

        public int getTrackSupport(int trackIndex) {
            return trackSupport[trackIndex];
        }

        /** Whether the track is supported ({@code C.FORMAT_HANDLED} is 4). */
        public boolean isTrackSupported(int trackIndex) {
            return trackSupport[trackIndex] == 4;
        }

        public boolean isSelected() {
            for (boolean selected : trackSelected) {
                if (selected) {
                    return true;
                }
            }
            return false;
        }

        public boolean isAdaptiveSupported() {
            return adaptiveSupported;
        }

        public boolean isTrackSelected(int trackIndex) {
            return trackSelected[trackIndex];
        }

        public int getType() {
            return mediaTrackGroup.type;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Group)) {
                return false;
            }
            Group other = (Group) obj;
            return mediaTrackGroup.equals(other.mediaTrackGroup)
                    && java.util.Arrays.equals(trackSupport, other.trackSupport)
                    && java.util.Arrays.equals(trackSelected, other.trackSelected);
        }

        @Override
        public int hashCode() {
            return mediaTrackGroup.hashCode();
        }
    }
}
