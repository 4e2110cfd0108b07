/*
 * Adds to LoginListener a chain of three default result methods.
 */
package listeners;

import app.helper.LoginListener;

/**
 * Load and login callback of a themed home: the login answer (LoginListener.onLoginResult) and the
 * end of a section download ("1" added, "3" the server's own message, anything else a connection
 * error). The home callbacks name the download result three ways; tasks call onAddResult and it
 * reaches whichever of the three the callback overrides.
 */
public interface AddListListener extends LoginListener {

    default void onAddResult(String status, String message) {
        // Overriding any one link stops the chain there: a callback that overrides
        // onAddToListResult receives results sent to onAddResult, and onRequestResult is then
        // reached only if that override calls it.
        onAddToListResult(status, message);
    }

    default void onAddToListResult(String status, String message) {
        onRequestResult(status, message);
    }

    default void onRequestResult(String status, String message) {
    }
}
