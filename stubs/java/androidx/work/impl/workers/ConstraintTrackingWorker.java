// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker: runs the delegate worker named
// in its input only while that work's constraints are met. Its set-up step is the merged
// ActivityTask mode 20, which reads these fields under their one-letter names.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import app.listeners.ActivityTask;
import concurrent.ListenableResult;
import futures.ResultFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    /** mWorkerParameters */
    public final WorkerParameters u;
    /** mLock */
    public final Object v = new Object();
    /** mAreConstraintsUnmet */
    public volatile boolean w;
    /** mFuture */
    public final ResultFuture x = new ResultFuture();
    /** mDelegate */
    public ListenableWorker y;

    public ConstraintTrackingWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        u = workerParams;
    }

    @Override
    public ListenableResult startWork() {
        getBackgroundExecutor().execute(new ActivityTask(this, 20));
        return x;
    }
}
