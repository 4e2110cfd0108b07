// Stand-in for media3's AudioRendererEventListener.EventDispatcher (R8 name g2.j); only the
// members the merged code uses.
package g2;

import android.os.Handler;

public class j {
    /** Handler of the listener's thread; null when nobody listens. */
    public final Handler a;
    public final Listener b;

    public j(Handler handler, Listener listener) {
        this.a = listener == null ? null : handler;
        this.b = listener;
    }

    /** The renderer events this dispatcher forwards. */
    public interface Listener {
        void onAudioSinkError(Exception error);

        void onAudioPositionAdvancing(long playoutStartSystemTimeMs);
    }
}
