// Stand-in for gRPC ManagedChannelImpl's resolver-refresh runnable holder; only the member the
// merged code reads.
package rpccore;

public class ResolverRefresher {
    public final ManagedChannelCore channel;

    public ResolverRefresher(ManagedChannelCore channel) {
        this.channel = channel;
    }
}
