package mf;

import java.util.ArrayList;

/**
 * Listener of an EPG load (R8 name kept): onStart before the request, c with the loaded entries
 * (empty when there are none).
 */
public interface e_2 {
    void onStart();

    void c(ArrayList<?> epg);
}
