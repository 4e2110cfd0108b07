/*
 * Wraps Login.request in a background task: the constructor keeps the server and credentials,
 * onPreExecute runs the start callback on the main thread, and the Login answer is kept in a field
 * for onPostExecute to pass on.
 */
package loader;

import java.util.function.Consumer;

import network.Login;
import okhttp3.RequestBody;
import utils.AsyncTaskBase;

/** An Xtream login off the main thread: onStart first, then the answer (see Login). */
public class LoginRequest extends AsyncTaskBase {

    private final String server;
    private final RequestBody credentials;
    private final Runnable onStart;
    private final Consumer<Login> onDone;
    private Login login;

    /** server is the address the user typed (http://host:port). */
    public LoginRequest(String server, RequestBody credentials, Runnable onStart, Consumer<Login> onDone) {
        this.server = server;
        this.credentials = credentials;
        this.onStart = onStart;
        this.onDone = onDone;
    }

    @Override
    public void onPreExecute() {
        onStart.run();
    }

    @Override
    public Object doInBackground() {
        login = Login.request(server, credentials);
        return login;
    }

    @Override
    public void onPostExecute(Object result) {
        // onDone gets the field rather than the result argument; both hold the same object.
        onDone.accept(login);
    }
}
