/*
 * Declares two callbacks: onStart when a load begins, and onResult with its status and a raw,
 * untyped list.
 */
package callback;

import java.util.ArrayList;

/** Receives a list loaded from the panel; success is "1" when the load worked. */
public interface ListCallback {
    void onStart();

    void onResult(String success, ArrayList list);
}
