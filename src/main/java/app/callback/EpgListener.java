/*
 * Callback pair around an EPG load; onEnd carries the entries as a raw list.
 */
package app.callback;

import java.util.ArrayList;

/** Receives the EPG entries of one channel. */
public interface EpgListener {
    void onStart();

    void onEnd(ArrayList list);
}
