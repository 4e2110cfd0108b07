// Stand-in for androidx.work.ListenableWorker: a unit of background work whose
// startWork returns a future result, with the Result kinds the worker code sets. Only merged
// library code uses it.
package androidx.work;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;

import concurrent.ListenableResult;

/**
 * Has no stop handling or Result Success kind, unlike androidx.
 */
public abstract class ListenableWorker {
    private final Context mAppContext;
    private final WorkerParameters mWorkerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        mAppContext = appContext.getApplicationContext();
        mWorkerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return mAppContext;
    }

    public final UUID getId() {
        return mWorkerParams.getId();
    }

    public final Data getInputData() {
        return mWorkerParams.getInputData();
    }

    public Executor getBackgroundExecutor() {
        return mWorkerParams.getBackgroundExecutor();
    }

    public WorkerFactory getWorkerFactory() {
        return mWorkerParams.getWorkerFactory();
    }

    public abstract ListenableResult startWork();

    /** The outcome of a unit of work. */
    public abstract static class Result {

        /** The work failed. */
        public static final class Failure extends Result {
            @Override
            public String toString() {
                // Always prints Data.EMPTY, where the androidx Failure prints the output data it
                // holds.
                return "Failure {mOutputData=" + Data.EMPTY + '}';
            }
        }

        /** Run the work again later. */
        public static final class Retry extends Result {
            @Override
            public String toString() {
                return "Retry";
            }
        }
    }
}
