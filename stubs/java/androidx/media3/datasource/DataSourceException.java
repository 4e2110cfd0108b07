// Stand-in for androidx.media3.datasource.DataSourceException: a data source failure with a
// PlaybackException error code as its reason.
package androidx.media3.datasource;

import androidx.annotation.Nullable;

import java.io.IOException;

public class DataSourceException extends IOException {

    /** One of the PlaybackException.ERROR_CODE_IO_* values. */
    public final int reason;

    public DataSourceException(int reason) {
        this.reason = reason;
    }

    public DataSourceException(@Nullable Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }
}
