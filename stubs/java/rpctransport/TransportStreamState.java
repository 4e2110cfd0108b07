// Stand-in for gRPC's MessageDeframer.Listener; only the member the merged code calls.
package rpctransport;

public interface TransportStreamState {
    void deframeFailed(Throwable cause);
}
