/*
 * Start and result callbacks for loading one page of channels.
 */
package app.interfaces;

import java.util.ArrayList;

/** Receives one page of live channels; success is "1" when the load worked. */
public interface LoadLiveListener {
    void onStart();

    void onResult(String success, ArrayList list);
}
