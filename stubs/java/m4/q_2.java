// Stand-in for media3's MediaSession.ConnectionResult (R8 name m4.q_2).
package m4;

import androidx.media3.common.Player;

public class q_2 {
    public final o1_2 a;
    public final Player.Commands b;
    /** Custom layout and media button preferences; null means the session's defaults. */
    public final w8.l0_2<?> c;
    public final w8.l0_2<?> d;

    public q_2(o1_2 sessionCommands, Player.Commands playerCommands, w8.l0_2<?> customLayout,
               w8.l0_2<?> mediaButtonPreferences) {
        this.a = sessionCommands;
        this.b = playerCommands;
        this.c = customLayout;
        this.d = mediaButtonPreferences;
    }
}
