// Stand-in for OkHttp's HttpUrl as the renamed download code uses it; host is read.
package http;

import okhttp3.HttpUrl;

public final class Url {
    public final String host;
    private final HttpUrl url;

    /** Parses an http or https URL; throws IllegalArgumentException for anything else. */
    public Url(String url) {
        this.url = HttpUrl.get(url);
        this.host = this.url.host();
    }

    public HttpUrl toHttpUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
