// Stand-in for media3's MediaSessionStub; only the members the merged connect runnable
// (app.listeners.BackgroundRunnable type 4) uses.
package androidx.media3.session;

import java.util.HashSet;
import java.util.Set;

public class MediaSessionStub {
    public final ConnectedControllersManager v = new ConnectedControllersManager();
    /** Controllers whose connection request is still being handled. */
    public final Set<MediaSession.ControllerInfo> w = new HashSet<>();

    /** A snapshot of the player's state for a new controller. */
    public PlayerInfo e0(Object player) {
        return new PlayerInfo(player);
    }

    /** A controller's callback; u is its binder interface (an IMediaController). */
    public static class Controller2Cb {
        public final Object u;

        public Controller2Cb(Object iController) {
            this.u = iController;
        }
    }
}
