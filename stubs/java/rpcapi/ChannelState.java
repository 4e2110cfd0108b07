// Stand-in for io.grpc.ConnectivityState; only the constant the merged code uses.
package rpcapi;

public enum ChannelState {
    IDLE
}
