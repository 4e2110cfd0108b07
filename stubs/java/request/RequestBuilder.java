// Stand-in for OkHttp's Request.Builder as the renamed download code uses it (its
// constructor takes a kind number).
package request;

import headers.HeadersBuilder;

import http.Url;

import java.util.LinkedHashMap;

import okhttp3.RequestBody;

public class RequestBuilder {
    public final int kind;
    public Url url;
    public String method = "GET";
    public RequestBody body;
    public final HeadersBuilder headers = new HeadersBuilder();
    /** Tags by type (a map); starts empty. */
    public Object tags = new LinkedHashMap<>();

    public RequestBuilder(int kind) {
        this.kind = kind;
    }

    public RequestBuilder url(String url) {
        this.url = new Url(url);
        return this;
    }

    /** Sets the method and body; the real OkHttp builder checks the pair when the call runs. */
    public RequestBuilder method(String method, RequestBody body) {
        // Unchecked here, while Request.Builder's method() throws at once on an empty method or a
        // body the method forbids or needs.
        this.method = method;
        this.body = body;
        return this;
    }
}
