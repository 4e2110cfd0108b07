/*
 * Start and end callbacks of a search; the result list is raw-typed.
 */
package interfaces;

import java.util.ArrayList;

/** Receives a search result list; success is "1" when the search worked. */
public interface LoadListener {
    void onStart();

    void onEnd(String success, ArrayList list);
}
