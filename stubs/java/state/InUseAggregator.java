// Stand-in for gRPC's InUseStateAggregator; only the members the merged code calls.
package state;

import java.util.HashSet;
import java.util.Set;

/**
 * Only a set: changing it fires none of gRPC's in-use callbacks.
 */
public class InUseAggregator {
    /** Objects currently marked in use. */
    public final Set<Object> inUseObjects = new HashSet<>();
}
