// Stand-in for OkHttp's internal TaskRunner (the runner thread body is merged into
// house.play.handlers.BackgroundTask mode 11); only the members the merged code calls.
package concurrent;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class TaskScheduler {
    public final Logger logger = Logger.getLogger(TaskScheduler.class.getName());
    /** How many runner threads have entered their loop. */
    public int runCallCount;
    /** Scheduled tasks, soonest first. Guarded by this. */
    public final PriorityQueue<ScheduledTask> readyTasks =
            new PriorityQueue<>(Comparator.comparingLong(task -> task.nextExecuteNanoTime));

    /**
     * Takes the next task off the queue once its time has come, waiting for it; null when no task
     * is left (or the wait is interrupted). Call with the lock held.
     */
    public ScheduledTask awaitNextTask() {
        while (true) {
            ScheduledTask next = readyTasks.peek();
            if (next == null) {
                return null;
            }
            long waitNanos = next.nextExecuteNanoTime - System.nanoTime();
            if (waitNanos <= 0) {
                readyTasks.poll();
                return next;
            }
            try {
                TimeUnit.NANOSECONDS.timedWait(this, waitNanos);
            } catch (InterruptedException e) {
                // Any tasks still queued stay queued, unlike OkHttp, which cancels them all when
                // interrupted.
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    /**
     * Book-keeping after a task ran: a task that completed and asks for another run (a delay of 0
     * or more) is scheduled again that far ahead. Call with the lock held.
     */
    public static void afterRun(TaskScheduler runner, ScheduledTask task, long delayNanos, boolean completedNormally) {
        // Reschedules without checking whether the queue was shut down or the task cancelled,
        // unlike OkHttp's TaskRunner, which drops such tasks.
        if (completedNormally && delayNanos != -1L) {
            task.nextExecuteNanoTime = System.nanoTime() + delayNanos;
            runner.readyTasks.add(task);
            runner.notifyAll();
        }
    }
}
