// Stand-in for media3's MediaSession; only its ConnectionResult and ControllerInfo, with what the
// merged code reads.
package androidx.media3.session;

import androidx.media3.common.Player;

public class MediaSession {

    public static class ConnectionResult {
        public final SessionCommands a;
        public final Player.Commands b;
        /** Custom layout and media button preferences; null means the session's defaults. */
        public final w8.l0_2<?> c;
        public final w8.l0_2<?> d;

        public ConnectionResult(SessionCommands sessionCommands, Player.Commands playerCommands,
                                w8.l0_2<?> customLayout, w8.l0_2<?> mediaButtonPreferences) {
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
