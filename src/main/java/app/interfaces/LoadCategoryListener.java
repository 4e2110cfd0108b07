/*
 * Start and result callbacks for loading the category list and its status.
 */
package app.interfaces;

import java.util.ArrayList;

/** Receives the loaded categories; success is "1" when the load worked. */
public interface LoadCategoryListener {
    void onStart();

    void onResult(String success, ArrayList list);
}
