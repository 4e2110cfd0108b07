/*
 * Start and result callbacks for loading one list and its status.
 */
package app.interfaces;

import java.util.ArrayList;

/** Receives a loaded list; success is "1" when the load worked. */
public interface LoadCallback {
    void onStart();

    void onResult(String success, ArrayList list);
}
