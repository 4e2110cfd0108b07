// Stand-in for media3's SessionCommands: the custom command codes a controller
// may send.
package androidx.media3.session;

import java.util.HashSet;
import java.util.Set;

public class SessionCommands {
    public final Set<Integer> commandCodes = new HashSet<>();
}
