package utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background task: onPreExecute runs on the caller's thread, doInBackground on a worker thread,
 * and onPostExecute on the main thread with doInBackground's result. A cancelled task never
 * reaches onPostExecute.
 */
public abstract class AsyncTaskBase {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean cancelled;

    public void onPreExecute() {
    }

    public abstract Object doInBackground();

    public void onPostExecute(Object result) {
    }

    /** Starts the task. */
    public void execute() {
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Object result = doInBackground();
            main.post(() -> {
                if (!cancelled) {
                    onPostExecute(result);
                }
            });
        });
        executor.shutdown();
    }

    /** Drops the result of a task that is still running, and interrupts its worker. */
    public void cancel() {
        cancelled = true;
        executor.shutdownNow();
    }

    /** Releases the worker; a task that is still running is interrupted. */
    public void onFinished() {
        executor.shutdownNow();
    }
}
