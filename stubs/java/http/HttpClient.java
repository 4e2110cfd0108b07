// Stand-in for OkHttpClient as the renamed download code (house.play.task.MultiTaskRunner kind 22)
// uses it: a dispatcher for async calls, executing them on the real OkHttp client.
package http;

import okhttp3.OkHttpClient;

public class HttpClient {
    private static final OkHttpClient SHARED = new OkHttpClient();

    /** The real client the calls run on. */
    public final OkHttpClient client;
    public final CallDispatcher dispatcher = new CallDispatcher();

    public HttpClient() {
        this(SHARED);
    }

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }
}
