// Stand-in for OkHttp's RealCall.AsyncCall: runs a queued call on a dispatcher thread and hands
// the response to house.play.dispatch.CallbackDispatcher (kind 23, the download service's
// onResponse body), which has no failure callback; a failed call is logged.
package call;

import android.util.Log;

import house.play.dispatch.CallbackDispatcher;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

public class QueuedCall implements Runnable {
    public final HttpCall call;
    public final CallbackDispatcher responseCallback;
    /** Calls running to this call's host; shared by all calls to it. */
    public AtomicInteger callsPerHost = new AtomicInteger(0);

    public QueuedCall(HttpCall call, CallbackDispatcher responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
    }

    public String host() {
        return call.originalRequest.url.host;
    }

    @Override
    public void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName("OkHttp " + call.originalRequest.url);
        // Closed after processDownload returns; OkHttp's AsyncCall leaves closing the response to
        // the callback.
        try (Response response = call.getResponse()) {
            responseCallback.processDownload(response);
        } catch (IOException e) {
            Log.i("OkHttp", "Callback failure for call to " + call.originalRequest.url, e);
        } finally {
            Thread.currentThread().setName(oldName);
            call.client.dispatcher.finished(this);
        }
    }
}
