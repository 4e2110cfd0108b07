// Stand-in for media3's MediaSessionLegacyStub queue builder (m4.l0_2); y is the legacy
// stub (a MediaSessionLegacyStub) that receives the finished queue.
package m4;

import androidx.media3.session.MediaSessionLegacyStub;

public class l0_2 {
    public final Object y;

    public l0_2(Object legacyStub) {
        this.y = legacyStub;
    }
}
