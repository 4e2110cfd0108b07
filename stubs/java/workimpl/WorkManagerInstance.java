// Stand-in for WorkManagerImpl; only the members the merged code calls. One instance per process.
package workimpl;

import android.content.Context;

import model.ConstraintTrackers;
import model.WorkSpecAccess;

public class WorkManagerInstance {
    private static WorkManagerInstance instance;

    public final Database database = new Database();
    public final ConstraintTrackers trackers = new ConstraintTrackers();

    public static synchronized WorkManagerInstance getInstance(Context context) {
        // Never builds from a Configuration; the first call makes an empty instance.
        if (instance == null) {
            instance = new WorkManagerInstance();
        }
        return instance;
    }

    /** Stand-in for WorkDatabase, kept in memory. */
    public static final class Database {
        private final WorkSpecAccess workSpecAccess = new WorkSpecAccess();

        public WorkSpecAccess workSpecAccess() {
            return workSpecAccess;
        }
    }
}
