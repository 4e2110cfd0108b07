/*
 * Subclass that adds nothing to InsetsListener; the kind is passed unchanged to its constructor.
 */
package insets;

import app.listeners.InsetsListener;

/** The system-bar padding listener under the name the start screen uses. */
public class WindowInsetsListener extends InsetsListener {

    public WindowInsetsListener(int kind) {
        super(kind);
    }
}
