// Stand-in for gRPC ManagedChannelImpl's idle-exit hook; only the member the merged code reads.
package rpccore;

public class ChannelIdleHook {
    public final ManagedChannelCore channel;

    public ChannelIdleHook(ManagedChannelCore channel) {
        this.channel = channel;
    }
}
