// Stand-in for androidx.work.WorkerFactory: makes workers by class name.
package androidx.work;

import android.content.Context;

public abstract class WorkerFactory {

    /** The worker for the class name, or null to fall back to the default (reflective) creation. */
    public abstract ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters);

    /** createWorker, else the class's (Context, WorkerParameters) constructor; null if neither works. */
    public final ListenableWorker createWorkerWithDefaultFallback(Context appContext, String workerClassName,
            WorkerParameters workerParameters) {
        ListenableWorker worker = createWorker(appContext, workerClassName, workerParameters);
        if (worker != null) {
            // Returned as is; androidx throws IllegalStateException if the worker was already
            // used.
            return worker;
        }
        try {
            Class<? extends ListenableWorker> clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
            return clazz.getDeclaredConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, workerParameters);
        } catch (Throwable e) {
            Logger.d().b("WM-WorkerFactory", "Could not instantiate " + workerClassName);
            return null;
        }
    }
}
