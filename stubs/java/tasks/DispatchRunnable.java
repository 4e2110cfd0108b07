// Stand-in for WorkManager's ConstraintTrackingWorker listener (merged into a runnable with a
// mode): once the delegate worker's future is done, its result becomes the tracking worker's
// result, unless constraints became unmet meanwhile (then the work is retried).
package tasks;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.ListenableWorker;

import concurrent.ListenableResult;
import futures.ResultFuture;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final ConstraintTrackingWorker worker;
    public final ListenableResult future;

    public DispatchRunnable(int mode, ConstraintTrackingWorker worker, ListenableResult future) {
        this.mode = mode;
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // Ignores mode; reads the delegate's value by casting the future to ResultFuture, so any
        // other future type throws.
        synchronized (worker.v) {
            if (worker.w) {
                worker.x.set(new ListenableWorker.Result.Retry());
            } else {
                worker.x.set(((ResultFuture) future).value);
            }
        }
    }
}
