// Stand-in for the gRPC call-timeout callback; only the member the merged code calls.
package rpcapi;

public interface TimeoutTarget {
    void onTimeout();
}
