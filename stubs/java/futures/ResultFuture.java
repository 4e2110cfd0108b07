// Stand-in for WorkManager's SettableFuture (an AbstractFuture); only the members the merged
// code calls.
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import concurrent.ListenableResult;

/**
 * set(null) leaves value null, so the future stays pending; Guava's AbstractFuture instead
 * completes it with a null result.
 */
public class ResultFuture implements ListenableResult {
    /** The result once set (a CancelledMarker after cancel), or null while pending. */
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    /** Sets the result; returns false if the future was already done. Listeners then run. */
    public boolean set(Object result) {
        List<Runnable> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = result;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }
}
