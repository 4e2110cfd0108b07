// Stand-in for gRPC ManagedChannelImpl's idle-exit runnable holder; only the member the merged
// code reads.
package idle;

import rpccore.ManagedChannelCore;

public class IdleTimerTask {
    public final ManagedChannelCore channel;

    public IdleTimerTask(ManagedChannelCore channel) {
        this.channel = channel;
    }
}
