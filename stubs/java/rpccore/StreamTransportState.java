// Stand-in for gRPC AbstractStream.TransportState; only the members the merged code calls.
package rpccore;

import rpctransport.TransportStreamState;

public abstract class StreamTransportState implements TransportStreamState {
    public final MessageReader deframer;

    protected StreamTransportState(MessageReader deframer) {
        this.deframer = deframer;
    }
}
