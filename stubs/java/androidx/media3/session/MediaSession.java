// Stand-in for media3's MediaSession; only its ConnectionResult and ControllerInfo, with what the
// merged code reads.
package androidx.media3.session;

import androidx.media3.common.Player;

import com.google.common.collect.ImmutableList;

public class MediaSession {

    public static class ConnectionResult {
        public final SessionCommands a;
        public final Player.Commands b;
        /** Custom layout and media button preferences; null means the session's defaults. */
        public final ImmutableList<?> c;
        public final ImmutableList<?> d;

        public ConnectionResult(SessionCommands sessionCommands, Player.Commands playerCommands,
                                ImmutableList<?> customLayout, ImmutableList<?> mediaButtonPreferences) {
            this.a = sessionCommands;
            this.b = playerCommands;
            this.c = customLayout;
            this.d = mediaButtonPreferences;
        }
    }

    public static class ControllerInfo {
        public final String packageName;
        /** Interface version of the controller. */
        public final int c;
        /** The controller's callback (a MediaSessionStub.Controller2Cb), or null for a legacy controller. */
        public final Object d;

        public ControllerInfo(String packageName, int interfaceVersion, Object callback) {
            this.packageName = packageName;
            this.c = interfaceVersion;
            this.d = callback;
        }

        @Override
        public String toString() {
            return "ControllerInfo {pkg=" + packageName + "}";
        }
    }
}
