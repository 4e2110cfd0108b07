// Stand-in for gRPC's Rescheduler; only the members the merged code calls.
package rpccore;

public class RetryScheduler {
    /** Work to run once the deadline arrives. */
    public final Runnable task;
    public final Policy policy = new Policy();
    /** The scheduled wake-up, or null when none is pending. */
    public Object pendingTask;

    public RetryScheduler(Runnable task) {
        this.task = task;
    }

    /** The deadline has come: scheduling stops and the task runs once. */
    public void reschedule() {
        // Unlike gRPC's Rescheduler, which re-enables itself and schedules for a given delay, this
        // runs the task now.
        policy.enabled = false;
        task.run();
    }

    /** Whether the scheduler still wants to run its task. */
    public static final class Policy {
        public boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
