// Stand-in for OkHttp's Request (the renaming put it in app.listeners; only the download code in
// house.play.task.MultiTaskRunner kind 22 uses it): built from a RequestBuilder.
package app.listeners;

import java.util.Map;

import http.Url;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import request.RequestBuilder;

public final class HttpRequest {
    public final Url url;
    public final String method;
    public final Headers headers;
    public final RequestBody body;
    public final Map<?, ?> tags;

    public HttpRequest(RequestBuilder builder) {
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers.build();
        this.body = builder.body;
        this.tags = (Map<?, ?>) builder.tags;
    }

    /** The same request for the real OkHttp client. */
    public Request toOkHttp() {
        // Copies url, headers, method and body only; tags are not passed on.
        return new Request.Builder()
                .url(url.toHttpUrl())
                .headers(headers)
                .method(method, body)
                .build();
    }
}
