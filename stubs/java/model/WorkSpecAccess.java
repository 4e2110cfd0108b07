// Stand-in for WorkManager's WorkSpecDao, held in memory; only the member the merged code calls.
package model;

import java.util.HashMap;
import java.util.Map;

public class WorkSpecAccess {
    /** Stored work specs by id. */
    public final Map<String, WorkSpecEntry> specs = new HashMap<>();

    /** Returns the spec with that id, or null. */
    public synchronized WorkSpecEntry findById(String id) {
        return specs.get(id);
    }
}
