package task;

import app.helper.LoginListener;
import loader.LoginRequest;
import okhttp3.RequestBody;

/**
 * Logs in at an Xtream server: the listener gets onStart, then onLoginResult with "1" and the
 * account for an accepted login, or "0" (refused or unreachable), and the account's allowed
 * output formats.
 */
public class LoginTask extends LoginRequest {

    public LoginTask(LoginListener listener, String server, RequestBody credentials) {
        super(server, credentials, listener::onStart,
                login -> listener.onLoginResult(login.status, login.session(), login.token(), login.formats()));
    }
}
