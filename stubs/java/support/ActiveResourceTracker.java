// Stand-in for Glide's internal ActiveResources (its cleanup thread body is merged into
// house.play.handlers.BackgroundTask mode 10); only the members the merged code calls.
package support;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

import resource.ResourceReference;

public class ActiveResourceTracker {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    /** Weakly held resources that are still in use, by key. */
    public final Map<Object, ResourceReference> activeEngineResources = new HashMap<>();

    /** Drops a reference whose resource was collected. */
    public synchronized void cleanup(ResourceReference ref) {
        // Unlike Glide, no cacheable resource is passed on to a release listener.
        activeEngineResources.remove(ref.key);
        ref.clear();
    }
}
