// Stand-in for media3's ConnectionState (R8 name m4.h_2): what a controller learns on connect.
package m4;

import androidx.media3.common.Player;

import android.media.session.MediaSession;
import android.os.Bundle;

public class h_2 {
    public final g1_2 sessionBinder;
    public final w8.l0_2<?> customLayout;
    public final w8.l0_2<?> mediaButtonPreferences;
    public final w8.l0_2<?> commandButtons;
    public final o1_2 sessionCommands;
    public final Player.Commands playerCommandsFromSession;
    public final Player.Commands playerCommandsFromPlayer;
    public final Bundle sessionExtras;
    public final Object sessionActivity;
    public final i1_2 playerInfo;
    public final MediaSession.Token platformToken;

    public h_2(g1_2 sessionBinder, w8.l0_2<?> customLayout, w8.l0_2<?> mediaButtonPreferences,
               w8.l0_2<?> commandButtons, o1_2 sessionCommands, Player.Commands playerCommandsFromSession,
               Player.Commands playerCommandsFromPlayer, Bundle sessionExtras, Object sessionActivity,
               i1_2 playerInfo, MediaSession.Token platformToken) {
        this.sessionBinder = sessionBinder;
        this.customLayout = customLayout;
        this.mediaButtonPreferences = mediaButtonPreferences;
        this.commandButtons = commandButtons;
        this.sessionCommands = sessionCommands;
        this.playerCommandsFromSession = playerCommandsFromSession;
        this.playerCommandsFromPlayer = playerCommandsFromPlayer;
        this.sessionExtras = sessionExtras;
        this.sessionActivity = sessionActivity;
        this.playerInfo = playerInfo;
        this.platformToken = platformToken;
    }

    /** The state as a bundle for a controller of the given interface version. */
    public Bundle a(int controllerInterfaceVersion) {
        Bundle bundle = new Bundle();
        bundle.putInt("controllerInterfaceVersion", controllerInterfaceVersion);
        bundle.putBundle("sessionExtras", sessionExtras);
        bundle.putParcelable("platformToken", platformToken);
        return bundle;
    }
}
