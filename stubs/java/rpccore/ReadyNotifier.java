// Stand-in for a second gRPC stream onReady runnable holder; only the member the merged code reads.
package rpccore;

import rpcapi.StreamListener;

public class ReadyNotifier {
    public final StreamListener listener;

    public ReadyNotifier(StreamListener listener) {
        this.listener = listener;
    }
}
