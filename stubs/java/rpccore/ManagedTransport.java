// Stand-in for gRPC's ManagedClientTransport; only the member the merged code calls.
package rpccore;

import rpcapi.CallStatus;

public interface ManagedTransport {
    void shutdown(CallStatus status);
}
