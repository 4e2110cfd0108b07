// Stand-in for io.grpc.internal.StreamListener; only the member the merged code calls.
package rpcapi;

public interface StreamListener {
    void onReady();
}
