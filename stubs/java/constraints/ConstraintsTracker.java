// Stand-in for WorkManager's WorkConstraintsTracker; only the members the merged code calls.
package constraints;

import java.util.ArrayList;
import java.util.List;

import model.ConstraintTrackers;
import model.WorkSpecEntry;

public class ConstraintsTracker {
    public final ConstraintTrackers trackers;
    /** Told when constraints change (the ConstraintTrackingWorker). */
    public final Object callback;
    private final List<WorkSpecEntry> workSpecs = new ArrayList<>();

    public ConstraintsTracker(ConstraintTrackers trackers, Object callback) {
        this.trackers = trackers;
        this.callback = callback;
    }

    /** Replaces the tracked specs. */
    public synchronized void setWorkSpecs(Iterable<?> specs) {
        // Never calls the callback, unlike WorkManager's tracker, whose controllers report
        // constraint state to it as soon as specs are replaced.
        workSpecs.clear();
        for (Object spec : specs) {
            workSpecs.add((WorkSpecEntry) spec);
        }
    }

    /**
     * True when the spec with that id is tracked and none of its constraints is unmet. No
     * constraint tracker here reports an unmet constraint.
     */
    public synchronized boolean allConstraintsMet(String id) {
        for (WorkSpecEntry spec : workSpecs) {
            if (spec.id.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
