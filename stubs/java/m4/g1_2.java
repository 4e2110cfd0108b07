// Stand-in for media3's MediaSessionStub (R8 name m4.g1_2); only the members the merged connect
// runnable (app.listeners.BackgroundRunnable type 4) uses.
package m4;

import java.util.HashSet;
import java.util.Set;

public class g1_2 {
    public final b6.i_2 v = new b6.i_2();
    /** Controllers whose connection request is still being handled. */
    public final Set<s_2> w = new HashSet<>();

    /** A snapshot of the player's state for a new controller. */
    public i1_2 e0(Object player) {
        return new i1_2(player);
    }
}
