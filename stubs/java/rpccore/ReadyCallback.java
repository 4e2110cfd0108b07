// Stand-in for a gRPC stream onReady runnable holder; only the member the merged code reads.
package rpccore;

import rpcapi.StreamListener;

public class ReadyCallback {
    public final StreamListener listener;

    public ReadyCallback(StreamListener listener) {
        this.listener = listener;
    }
}
