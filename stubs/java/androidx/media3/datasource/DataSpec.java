// Stand-in for androidx.media3.datasource.DataSpec: which URI and byte range a DataSource opens.
package androidx.media3.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {

    public final Uri uri;
    public final long position;
    /** Bytes to read, or C.LENGTH_UNSET for everything from the position on. */
    public final long length;
    @Nullable
    public final String key;
    public final int flags;
    public final Map<String, String> httpRequestHeaders;

    public DataSpec(Uri uri) {
        this(uri, 0, C.LENGTH_UNSET);
    }

    public DataSpec(Uri uri, long position, long length) {
        this(uri, position, length, null, 0, Collections.emptyMap());
    }

    private DataSpec(Uri uri, long position, long length, @Nullable String key, int flags,
                     Map<String, String> httpRequestHeaders) {
        if (position < 0 || (length <= 0 && length != C.LENGTH_UNSET)) {
            throw new IllegalArgumentException();
        }
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(httpRequestHeaders));
    }

    public DataSpec subrange(long offset) {
        long newLength = length == C.LENGTH_UNSET ? C.LENGTH_UNSET : length - offset;
        return new DataSpec(uri, position + offset, newLength, key, flags, httpRequestHeaders);
    }

    public DataSpec withUri(Uri uri) {
        return new DataSpec(uri, position, length, key, flags, httpRequestHeaders);
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + ", " + key + ", " + flags + "]";
    }

    public static final class Builder {
        @Nullable
        private Uri uri;
        private long position;
        private long length = C.LENGTH_UNSET;
        @Nullable
        private String key;
        private int flags;
        private Map<String, String> httpRequestHeaders = Collections.emptyMap();

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setUri(String uri) {
            return setUri(Uri.parse(uri));
        }

        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        public Builder setLength(long length) {
            this.length = length;
            return this;
        }

        public Builder setKey(@Nullable String key) {
            this.key = key;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setHttpRequestHeaders(Map<String, String> httpRequestHeaders) {
            this.httpRequestHeaders = httpRequestHeaders;
            return this;
        }

        public DataSpec build() {
            if (uri == null) {
                throw new IllegalStateException("The uri must be set.");
            }
            return new DataSpec(uri, position, length, key, flags, httpRequestHeaders);
        }
    }
}
