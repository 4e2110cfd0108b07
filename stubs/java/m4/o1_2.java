// Stand-in for media3's SessionCommands (R8 name m4.o1_2): the custom command codes a controller
// may send.
package m4;

import java.util.HashSet;
import java.util.Set;

public class o1_2 {
    public final Set<Integer> commandCodes = new HashSet<>();
}
