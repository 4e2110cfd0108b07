/*
 * Adds nothing to task.LoginTask; the listener, the server and the encoded credentials pass
 * straight to it.
 */
package app.task;

import app.helper.LoginListener;
import okhttp3.RequestBody;

/** The Xtream login under the name the device-login list uses. */
public final class LoginTask extends task.LoginTask {

    public LoginTask(LoginListener listener, String server, RequestBody credentials) {
        super(listener, server, credentials);
    }
}
