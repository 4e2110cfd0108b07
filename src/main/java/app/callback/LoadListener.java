/*
 * Callback pair around a load; onEnd's list is raw, so receivers must cast its elements.
 */
package app.callback;

import java.util.ArrayList;

/** Receives a loaded list; success is "1" when the load worked. */
public interface LoadListener {
    void onStart();

    void onEnd(String success, ArrayList list);
}
