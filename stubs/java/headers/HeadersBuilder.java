// Stand-in for OkHttp's Headers.Builder as the renamed download code uses it.
package headers;

import okhttp3.Headers;

public final class HeadersBuilder {
    private final Headers.Builder builder = new Headers.Builder();

    /** Replaces every header of that name with one with the given value. */
    public HeadersBuilder set(String name, String value) {
        builder.set(name, value);
        return this;
    }

    public Headers build() {
        return builder.build();
    }
}
