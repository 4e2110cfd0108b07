// Stand-in for media3's ConnectionState: what a controller learns on connect.
package androidx.media3.session;

import androidx.media3.common.Player;

import com.google.common.collect.ImmutableList;

import android.media.session.MediaSession;
import android.os.Bundle;

public class ConnectionState {
    public final MediaSessionStub sessionBinder;
    public final ImmutableList<?> customLayout;
    public final ImmutableList<?> mediaButtonPreferences;
    public final ImmutableList<?> commandButtons;
    public final SessionCommands sessionCommands;
    public final Player.Commands playerCommandsFromSession;
    public final Player.Commands playerCommandsFromPlayer;
    public final Bundle sessionExtras;
    public final Object sessionActivity;
    public final PlayerInfo playerInfo;
    public final MediaSession.Token platformToken;

    public ConnectionState(MediaSessionStub sessionBinder, ImmutableList<?> customLayout, ImmutableList<?> mediaButtonPreferences,
               ImmutableList<?> commandButtons, SessionCommands sessionCommands, Player.Commands playerCommandsFromSession,
               Player.Commands playerCommandsFromPlayer, Bundle sessionExtras, Object sessionActivity,
               PlayerInfo playerInfo, MediaSession.Token platformToken) {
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
        // The bundle here holds only the given version, the session extras and the platform token,
        // while media3's also carries the session binder, the command sets and the player info.
        Bundle bundle = new Bundle();
        bundle.putInt("controllerInterfaceVersion", controllerInterfaceVersion);
        bundle.putBundle("sessionExtras", sessionExtras);
        bundle.putParcelable("platformToken", platformToken);
        return bundle;
    }
}
