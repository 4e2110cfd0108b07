// Stand-in for gRPC ManagedChannelImpl.SubchannelImpl; only the member the merged code reads.
package rpccore;

public class SubchannelHandle {
    public final TransportSubchannel subchannel;

    public SubchannelHandle(TransportSubchannel subchannel) {
        this.subchannel = subchannel;
    }
}
