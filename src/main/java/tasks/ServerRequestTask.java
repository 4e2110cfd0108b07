package tasks;

import interfaces.AddListListener;
import loader.LoginRequest;
import okhttp3.RequestBody;

/** A home screen's login refresh, answered through onLogin (see LoginRequest). */
public final class ServerRequestTask extends LoginRequest {

    public ServerRequestTask(AddListListener listener, String server, RequestBody credentials) {
        super(server, credentials, () -> { },
                login -> listener.onLogin(login.status, login.session(), login.token(), login.formats()));
    }
}
