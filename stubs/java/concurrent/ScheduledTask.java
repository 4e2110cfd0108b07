// Stand-in for OkHttp's internal Task; only the members the merged code calls.
package concurrent;

public abstract class ScheduledTask {
    public final String name;
    public TaskQueue queue;
    /** When the task should next run, on the System.nanoTime() clock. */
    public long nextExecuteNanoTime;

    protected ScheduledTask(String name) {
        this.name = name;
    }

    /** Runs the task once; returns the delay in nanoseconds before the next run, or -1 for none. */
    public abstract long runOnce();
}
