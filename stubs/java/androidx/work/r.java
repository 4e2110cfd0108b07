// Stand-in for the R8-renamed androidx.work.ListenableWorker: a unit of background work whose
// startWork returns a future result. Only merged library code uses it.
package androidx.work;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;

import concurrent.ListenableResult;

public abstract class r {
    private final Context mAppContext;
    private final WorkerParameters mWorkerParams;

    public r(Context appContext, WorkerParameters workerParams) {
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
}
