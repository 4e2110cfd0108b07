// Stand-in for media3's Tracks.Group (v1.k1_2): a is the track count, b.c the track
// type, e which tracks are selected and a(i) the format of track i.
package v1;

import androidx.media3.common.Tracks;

public final class k1_2 {

    /** The track group's identity: c is its C.TRACK_TYPE_*. */
    public static final class MediaTrackGroup {
        /**
         * Holds only the type, where media3's TrackGroup also holds the id and formats.
         */
        public final int c;

        MediaTrackGroup(int type) {
            this.c = type;
        }
    }

    public final int a;
    public final MediaTrackGroup b;
    public final boolean[] e;
    private final Tracks.Group group;

    public k1_2(Tracks.Group group) {
        this.group = group;
        this.a = group.length;
        this.b = new MediaTrackGroup(group.getType());
        this.e = new boolean[group.length];
        for (int i = 0; i < group.length; i++) {
            e[i] = group.isTrackSelected(i);
        }
    }

    /** The format of a track. */
    public p_2 a(int trackIndex) {
        return new p_2(group.getTrackFormat(trackIndex));
    }
}
