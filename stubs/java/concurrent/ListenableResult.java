// Stand-in for Guava's ListenableFuture as WorkManager uses it; only the member the merged code
// calls.
package concurrent;

import java.util.concurrent.Executor;

public interface ListenableResult {
    /** Runs the listener on the executor once the result is done (at once if it already is). */
    void addListener(Runnable listener, Executor executor);
}
