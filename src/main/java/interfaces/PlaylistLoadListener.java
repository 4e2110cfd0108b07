/*
 * Start-then-end callbacks of a playlist load, carrying a status, a message and a list of items.
 */
package interfaces;

import java.util.ArrayList;

/**
 * Listener of a playlist (M3U) load: onStart before loading, onEnd with the status ("1" on
 * success), a message for a failure, and the loaded items.
 */
public interface PlaylistLoadListener {
    void onStart();

    void onEnd(String status, String message, ArrayList<?> items);
}
