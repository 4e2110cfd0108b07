/*
 * Wraps an OkHttp response body's source in a counting ForwardingSource. The wrapper is created on
 * the first call to source and reused afterwards, so one running total covers the whole body.
 * Progress is only reported for bytes read through this source.
 */
package network;

import java.io.IOException;

import app.listeners.ProgressTracker;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A download's response body whose source reports progress while it is read.
 * The listener gets (bytes read, content length, fraction read) after every read; when the length
 * is unknown, the end of the body is reported as (bytes read, bytes read, 1).
 */
public final class ProgressResponseBody {
    private final ResponseBody body;
    private final ProgressTracker listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressTracker listener) {
        this.body = body;
        this.listener = listener;
    }

    /** The body's source, counting what is read. */
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long totalBytesRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // The length is asked again on each read; -1 from super.read marks the end of
                    // the body.
                    long bytesRead = super.read(sink, byteCount);
                    long contentLength = body.contentLength();
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead;
                        // With a known length the fraction is total over length, so 250 of 1000
                        // bytes gives 0.25. An unknown length gives 0 until the end report.
                        float fraction = contentLength > 0 ? (float) totalBytesRead / contentLength : 0f;
                        listener.onProgress(totalBytesRead, contentLength, fraction);
                    } else if (contentLength <= 0) {
                        listener.onProgress(totalBytesRead, totalBytesRead, 1f);
                    }
                    return bytesRead;
                }
            });
        }
        return source;
    }
}
