// Stand-in for androidx.work.CoroutineWorker (work-runtime-ktx): a worker whose work runs in a
// coroutine job; the job is cancelled when the worker's future is cancelled. No app worker
// extends it, so startWork stays with the subclass.
package androidx.work;

import android.content.Context;

import futures.CancelledMarker;
import futures.ResultFuture;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * androidx declares an abstract suspend doWork and implements startWork itself; this stub has no
 * doWork.
 */
public abstract class CoroutineWorker extends ListenableWorker {
    final ResultFuture future = new ResultFuture();
    final CompletableJob job = JobKt.Job(null);

    public CoroutineWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        future.addListener(() -> a(this), Runnable::run);
    }

    /** The future listener: cancels the job once the future was cancelled. */
    public static void a(CoroutineWorker worker) {
        if (worker.future.value instanceof CancelledMarker) {
            worker.job.cancel(null);
        }
    }
}
