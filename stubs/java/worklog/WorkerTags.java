// Stand-in for ConstraintTrackingWorker's log tag constant.
package worklog;

public final class WorkerTags {
    public static final String TAG = "WM-ConstraintTrkngWrkr";

    private WorkerTags() {
    }
}
