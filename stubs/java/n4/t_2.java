// Stand-in for MediaSessionCompat (n4.t_2); only what the merged media3 session code
// reads: the platform token (c.v) and the queue it is given.
package n4;

import android.media.session.MediaSession;

import java.util.ArrayList;
import java.util.List;

public class t_2 {
    public final Impl c;
    /** The current queue (QueueItem stand-ins). */
    public final List<Object> queue = new ArrayList<>();

    public t_2(MediaSession.Token token) {
        this.c = new Impl(token);
    }

    /** Replaces the queue. */
    public void setQueue(List<?> items) {
        // A null list throws here, unlike MediaSessionCompat, which accepts null for no queue.
        queue.clear();
        queue.addAll(items);
    }

    /** Stand-in for MediaSessionCompat's implementation object; v is the session token. */
    public static final class Impl {
        public final MediaSession.Token v;

        public Impl(MediaSession.Token token) {
            this.v = token;
        }
    }
}
