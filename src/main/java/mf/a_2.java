package mf;

import java.util.ArrayList;

/**
 * Listener of a playlist (M3U) load (R8 name kept): onStart before loading, u with the status
 * ("1" on success), a message for a failure, and the loaded items.
 */
public interface a_2 {
    void onStart();

    void u(String status, String message, ArrayList<?> items);
}
