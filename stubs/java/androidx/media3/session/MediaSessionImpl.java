// Stand-in for media3's MediaSessionImpl; only the members the merged session
// runnables (app.listeners.BackgroundRunnable types 4-6) use.
package androidx.media3.session;

import androidx.media3.common.Player;

import com.google.common.collect.ImmutableList;

import m4.t1_2;

public class MediaSessionImpl {
    /** The session's player (passed to MediaSessionStub.e0). */
    public final Object s;
    public final PlayerHolder t;
    /** Legacy (MediaSessionCompat) side: h.k.v is the n4.t_2. */
    public final Legacy h;
    public final State j = new State();
    /** Default custom layout, media button preferences and command buttons. */
    public ImmutableList<?> y = ImmutableList.of();
    public ImmutableList<?> z = ImmutableList.of();
    public ImmutableList<?> r = ImmutableList.of();
    /** PendingIntent of the session activity, or null. */
    public Object A;
    /** True when the media notification controller is handled separately. */
    public boolean x;
    /** The app's session callback. */
    public final Object e;
    private boolean released;

    public MediaSessionImpl(Object player, Player.Commands availableCommands, n4.t_2 sessionCompat, Object callback) {
        this.s = player;
        this.t = new PlayerHolder(availableCommands);
        this.h = new Legacy(sessionCompat);
        this.e = callback;
    }

    /** isReleased. */
    public boolean j() {
        return released;
    }

    public void release() {
        released = true;
    }

    /** onConnect: every controller is accepted with the player's commands and the default layouts. */
    public MediaSession.ConnectionResult m(MediaSession.ControllerInfo controller) {
        // Never asks the app's callback e; media3 passes the request to
        // MediaSession.Callback.onConnect, which may reject the controller or narrow its commands.
        return new MediaSession.ConnectionResult(new SessionCommands(), t.q(), null, null);
    }

    /** True for the system UI's media notification controller. */
    public static boolean k(MediaSession.ControllerInfo controller) {
        return "com.android.systemui".equals(controller.packageName);
    }

    /** Stand-in for PlayerWrapper; q() gives the available player commands. */
    public static final class PlayerHolder {
        private final Player.Commands availableCommands;

        public PlayerHolder(Player.Commands availableCommands) {
            this.availableCommands = availableCommands;
        }

        public Player.Commands q() {
            return availableCommands;
        }
    }

    /** Stand-in for MediaSessionLegacyStub; k.v holds the MediaSessionCompat. */
    public static final class Legacy {
        public final Compat k;

        public Legacy(n4.t_2 sessionCompat) {
            this.k = new Compat(sessionCompat);
        }
    }

    public static final class Compat {
        public final Object v;

        public Compat(Object sessionCompat) {
            this.v = sessionCompat;
        }
    }

    /** Session state; a holds the extras. */
    public static final class State {
        public final t1_2 a = new t1_2();
    }
}
