// Stand-in for gRPC's DelayedClientTransport; only the members the merged code calls.
package rpccore;

import rpcapi.CallStatus;

public class DelayedTransport implements ManagedTransport {
    /** The last picker handed in; null means streams wait for a new one. */
    public Object picker;
    public CallStatus shutdownStatus;

    /** Re-runs pending streams against the given picker (null: keep them waiting). */
    public void reprocess(Object picker) {
        // Only stores the picker, while DelayedClientTransport re-runs pending streams with it.
        this.picker = picker;
    }

    @Override
    public void shutdown(CallStatus status) {
        shutdownStatus = status;
    }
}
