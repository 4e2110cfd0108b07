/*
 * Runs a LoginRequest with an empty start action, so nothing is shown while it runs. The result is
 * unpacked into status, session, token and formats for onLoginResult, whatever the status.
 */
package loaders;

import listeners.AddListListener;
import loader.LoginRequest;
import okhttp3.RequestBody;

/** A home screen's login refresh, answered through onLoginResult (see LoginRequest). */
public final class ServerInfoTask extends LoginRequest {

    public ServerInfoTask(AddListListener listener, String server, RequestBody credentials) {
        super(server, credentials, () -> { },
                login -> listener.onLoginResult(login.status, login.session(), login.token(), login.formats()));
    }
}
