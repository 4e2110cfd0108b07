// Stand-in for androidx.work.WorkerParameters: what a worker is constructed with.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Keeps four fields; androidx also holds tags, run attempt count and the task executor.
 */
public final class WorkerParameters {
    private final UUID mId;
    private final Data mInputData;
    private final Executor mBackgroundExecutor;
    private final WorkerFactory mWorkerFactory;

    public WorkerParameters(UUID id, Data inputData, Executor backgroundExecutor, WorkerFactory workerFactory) {
        mId = id;
        mInputData = inputData;
        mBackgroundExecutor = backgroundExecutor;
        mWorkerFactory = workerFactory;
    }

    public UUID getId() {
        return mId;
    }

    public Data getInputData() {
        return mInputData;
    }

    public Executor getBackgroundExecutor() {
        return mBackgroundExecutor;
    }

    public WorkerFactory getWorkerFactory() {
        return mWorkerFactory;
    }
}
