// Stand-in for media3's MediaSessionLegacyStub (R8 name m4.n0); only the members the merged queue
// builder uses.
package m4;

import java.util.List;

public class n0 {
    public final n4.t_2 k;

    public n0(n4.t_2 sessionCompat) {
        this.k = sessionCompat;
    }

    /** setQueue(sessionCompat, queue). */
    public static void D(n4.t_2 sessionCompat, List<?> queue) {
        sessionCompat.setQueue(queue);
    }
}
