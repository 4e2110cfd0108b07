// Stand-in for gRPC's RetriableStream; only the members the merged code calls.
package rpccore;

import rpcapi.StreamListener;

public class RetryingStream {
    public final StreamListener listener;
    public boolean closed;
    /** The attempt that buffered calls were last replayed to. */
    public Object drainedAttempt;

    public RetryingStream(StreamListener listener) {
        this.listener = listener;
    }

    /** Replays buffered calls to the given attempt, unless the stream is closed. */
    public void drain(Object attempt) {
        // Only records the attempt; gRPC's RetriableStream replays the buffered calls here.
        if (!closed) {
            drainedAttempt = attempt;
        }
    }
}
