/*
 * Both callbacks have defaults, so an implementer overrides only the names it uses.
 */
package interfaces;

import item.AuthToken;
import item.UserSession;

/**
 * Answers of a home screen's content refresh and login refresh. Home screens name them
 * onComplete/onLogin or onAddResult/onLoginSuccess; onComplete and onLogin go to the other name
 * unless overridden.
 */
public interface AddListListener {

    /** "1": loaded; "3": message is the server's; anything else: not connected. */
    default void onComplete(String success, String message) {
        // A listener that overrides only onAddResult still gets onComplete calls; one that
        // overrides onComplete no longer reaches onAddResult unless it calls it.
        onAddResult(success, message);
    }

    default void onAddResult(String success, String message) {
    }

    /** "1": the login was accepted; formats lists the allowed output formats. */
    default void onLogin(String success, UserSession userSession, AuthToken authToken, String formats) {
        // Same forwarding as onComplete: with neither method overridden, the login answer is
        // silently ignored.
        onLoginSuccess(success, userSession, authToken, formats);
    }

    default void onLoginSuccess(String success, UserSession userSession, AuthToken authToken, String formats) {
    }
}
