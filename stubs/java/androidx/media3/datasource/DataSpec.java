// Stand-in for androidx.media3.datasource.DataSpec: which URI and byte range a DataSource opens.
package androidx.media3.datasource;

import android.net.Uri;

import androidx.media3.common.C;

public final class DataSpec {

    public final Uri uri;
    public final long position;
    /** Bytes to read, or C.LENGTH_UNSET for everything from the position on. */
    public final long length;

    public DataSpec(Uri uri) {
        this(uri, 0, C.LENGTH_UNSET);
    }

    /**
     * No checks here; media3 rejects a negative position or a zero length.
     */
    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
