// Stand-in for OkHttp's Dispatcher: queues async calls and runs them on background threads,
// at most 64 at once and 5 per host.
package http;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import call.QueuedCall;

/**
 * finished removes the call without checking that it was running, and runs no idle callback.
 * OkHttp's Dispatcher instead throws AssertionError for a call that is not in flight, and runs
 * idleCallback once nothing is running. isRunning here also counts no synchronous calls.
 */
public class CallDispatcher {
    public int maxRequests = 64;
    public int maxRequestsPerHost = 5;
    /** Calls waiting for a free slot, in order. Guarded by this. */
    public final ArrayDeque<QueuedCall> readyCalls = new ArrayDeque<>();
    /** Calls running now. Guarded by this. */
    public final ArrayDeque<QueuedCall> runningCalls = new ArrayDeque<>();
    private ExecutorService executorService;

    private synchronized ExecutorService executorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), runnable -> {
                        Thread thread = new Thread(runnable, "OkHttp Dispatcher");
                        thread.setDaemon(true);
                        return thread;
                    });
        }
        return executorService;
    }

    /** A running or waiting call to the same host, whose per-host counter a new call shares. */
    public synchronized QueuedCall findExistingCall(String host) {
        for (QueuedCall existing : runningCalls) {
            if (existing.host().equals(host)) {
                return existing;
            }
        }
        for (QueuedCall existing : readyCalls) {
            if (existing.host().equals(host)) {
                return existing;
            }
        }
        return null;
    }

    /**
     * Moves waiting calls that fit the limits to running and starts them (outside the lock).
     * Returns whether any call is running.
     */
    public boolean promoteAndExecute() {
        List<QueuedCall> executable = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            Iterator<QueuedCall> it = readyCalls.iterator();
            while (it.hasNext()) {
                QueuedCall queued = it.next();
                if (runningCalls.size() >= maxRequests) {
                    break;
                }
                if (queued.callsPerHost.get() >= maxRequestsPerHost) {
                    continue;
                }
                it.remove();
                queued.callsPerHost.incrementAndGet();
                executable.add(queued);
                runningCalls.add(queued);
            }
            isRunning = !runningCalls.isEmpty();
        }
        ExecutorService executor = executorService();
        for (QueuedCall queued : executable) {
            executor.execute(queued);
        }
        return isRunning;
    }

    /** Called by a call when it is done; frees its slot and starts waiting calls. */
    public void finished(QueuedCall queued) {
        queued.callsPerHost.decrementAndGet();
        synchronized (this) {
            runningCalls.remove(queued);
        }
        promoteAndExecute();
    }
}
