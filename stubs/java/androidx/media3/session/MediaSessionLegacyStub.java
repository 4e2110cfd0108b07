// Stand-in for media3's MediaSessionLegacyStub; only the members the merged queue
// builder uses.
package androidx.media3.session;

import java.util.List;

public class MediaSessionLegacyStub {
    public final n4.t_2 k;

    public MediaSessionLegacyStub(n4.t_2 sessionCompat) {
        this.k = sessionCompat;
    }

    /** setQueue(sessionCompat, queue). */
    public static void D(n4.t_2 sessionCompat, List<?> queue) {
        sessionCompat.setQueue(queue);
    }
}
