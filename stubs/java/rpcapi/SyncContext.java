// Stand-in for io.grpc.SynchronizationContext; only the members the merged code calls.
package rpcapi;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SyncContext implements Executor {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Thread drainingThread;

    /** Queues the task and, unless another thread is draining, runs the queue on this thread. */
    @Override
    public void execute(Runnable task) {
        synchronized (this) {
            queue.add(task);
            if (drainingThread != null) {
                return;
            }
            drainingThread = Thread.currentThread();
        }
        boolean drained = false;
        try {
            while (true) {
                Runnable next;
                synchronized (this) {
                    next = queue.poll();
                    if (next == null) {
                        drainingThread = null;
                        drained = true;
                        return;
                    }
                }
                // A throwing task ends the drain and reaches the caller, leaving later tasks
                // queued, unlike SynchronizationContext, which hands the error to its handler and
                // keeps draining.
                next.run();
            }
        } finally {
            if (!drained) {
                synchronized (this) {
                    drainingThread = null;
                }
            }
        }
    }

    /** Throws unless the calling thread is the one draining this context. */
    public void throwIfNotInContext() {
        synchronized (this) {
            if (Thread.currentThread() != drainingThread) {
                throw new IllegalStateException("Not called from the SynchronizationContext");
            }
        }
    }
}
