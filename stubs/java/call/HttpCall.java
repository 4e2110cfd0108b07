// Stand-in for OkHttp's RealCall as the renamed download code uses it; runs on the real client.
package call;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners.HttpRequest;

import http.HttpClient;

import okhttp3.Call;
import okhttp3.Response;

public class HttpCall {
    public final HttpClient client;
    public final HttpRequest originalRequest;
    /** A call runs once; the caller sets this before enqueueing. */
    public final AtomicBoolean executed = new AtomicBoolean();
    /** Where the call was made, for leak reports. */
    public Object callStackTrace;
    private Call realCall;
    private boolean canceled;

    public HttpCall(HttpClient client, HttpRequest originalRequest) {
        this.client = client;
        this.originalRequest = originalRequest;
    }

    /** Sends the request and waits for the response headers. */
    public Response getResponse() throws IOException {
        // Does not check executed, unlike OkHttp's RealCall, which throws IllegalStateException
        // when a call runs twice.
        Call call;
        synchronized (this) {
            if (canceled) {
                throw new IOException("Canceled");
            }
            realCall = client.client.newCall(originalRequest.toOkHttp());
            call = realCall;
        }
        return call.execute();
    }

    /** Cancels the call; a running request fails with an IOException. */
    public void cancel() {
        Call call;
        synchronized (this) {
            canceled = true;
            call = realCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }
}
