// Stand-in for gRPC subchannel runnables (merged into one class with a kind); only the
// members the merged code calls. Kind 15 shuts the subchannel down with the given status.
package rpccore;

import rpcapi.CallStatus;

public class SubchannelTask implements Runnable {
    public final int kind;
    public final Object subchannel;
    public final CallStatus status;

    public SubchannelTask(int kind, TransportSubchannel subchannel, CallStatus status) {
        this.kind = kind;
        this.subchannel = subchannel;
        this.status = status;
    }

    @Override
    public void run() {
        // Every other kind does nothing in this stub.
        if (kind == 15) {
            ((TransportSubchannel) subchannel).shutdown(status);
        }
    }
}
