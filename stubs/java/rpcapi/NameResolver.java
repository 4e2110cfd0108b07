// Stand-in for io.grpc.NameResolver; only the member the merged code calls.
package rpcapi;

public interface NameResolver {
    void refresh();
}
