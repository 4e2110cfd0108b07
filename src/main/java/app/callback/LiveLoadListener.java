/*
 * Callback pair around a live page load; onEnd carries success text and a raw list.
 */
package app.callback;

import java.util.ArrayList;

/** Receives one page of live channels. */
public interface LiveLoadListener {
    void onStart();

    void onEnd(String success, ArrayList list);
}
