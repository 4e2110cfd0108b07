/*
 * Adds nothing to InsetsListener; kind passes straight through.
 */
package callbacks;

import app.listeners.InsetsListener;

/** The system-bar padding listener under the name the info and catch-up screens use. */
public class ViewCallback extends InsetsListener {

    public ViewCallback(int kind) {
        super(kind);
    }
}
