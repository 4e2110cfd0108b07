// Stand-in for gRPC's InternalSubchannel; only the members the merged code calls.
package rpccore;

import rpcapi.CallStatus;
import rpcapi.SyncContext;

public class TransportSubchannel {
    public final SyncContext syncContext;
    /** Transport waiting to be shut down after an address change, and its scheduled task. */
    public ManagedTransport pendingShutdownTransport;
    public Object pendingShutdownTask;
    public CallStatus shutdownStatus;

    public TransportSubchannel(SyncContext syncContext) {
        this.syncContext = syncContext;
    }

    /** Shuts the subchannel down: any transport still pending shutdown goes with it. */
    public void shutdown(CallStatus status) {
        // Unlike gRPC, this runs inline and never cancels the pending task or shuts the active
        // transport.
        if (shutdownStatus != null) {
            return;
        }
        shutdownStatus = status;
        ManagedTransport transport = pendingShutdownTransport;
        pendingShutdownTransport = null;
        pendingShutdownTask = null;
        if (transport != null) {
            transport.shutdown(status);
        }
    }
}
