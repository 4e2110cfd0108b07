// Stand-in for a media3 session callback (R8 name m4.e1_2) run for a live session.
package m4;

import java.util.List;

public interface e1_2 {
    void c(b0_2.PlayerHolder player, s_2 controller, List<?> items);
}
