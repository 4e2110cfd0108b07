// Stand-in for media3's PlaybackException (v1.n0): a() is getErrorCodeName().
package v1;

import androidx.media3.common.PlaybackException;

public class n0 extends PlaybackException {

    public n0(PlaybackException error) {
        // Takes a new timestampMs and drops extras.
        super(error.getMessage(), error.getCause(), error.errorCode);
    }

    /** The name of the error code, e.g. ERROR_CODE_IO_FILE_NOT_FOUND. */
    public final String a() {
        return getErrorCodeName();
    }
}
