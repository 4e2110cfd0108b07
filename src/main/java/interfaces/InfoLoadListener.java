/*
 * Two-call contract: onStart first, then onEnd once, with a list whose element type depends on the
 * request.
 */
package interfaces;

import java.util.ArrayList;

/**
 * Listener of an Xtream info request (InfoTask: a movie's or series' info, a channel's EPG):
 * onStart before the request, onEnd with the loaded entries (empty when there are none).
 */
public interface InfoLoadListener {
    void onStart();

    void onEnd(ArrayList<?> list);
}
