// Stand-in for media3's AudioRendererEventListener with its EventDispatcher; only the members the
// merged code uses.
package androidx.media3.exoplayer.audio;

import android.os.Handler;

public interface AudioRendererEventListener {
    void onAudioSinkError(Exception error);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    /** Forwards renderer events to the listener on the listener's thread. */
    final class EventDispatcher {
        /** Handler of the listener's thread; null when nobody listens. */
        public final Handler a;
        public final AudioRendererEventListener b;

        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            // A listener with a null handler is accepted here; media3 fails a not-null check
            // instead.
            this.a = listener == null ? null : handler;
            this.b = listener;
        }
    }
}
