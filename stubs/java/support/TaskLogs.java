// Stand-in for OkHttp's internal TaskLogger helpers; only the members the merged code calls.
package support;

import java.util.logging.Level;
import java.util.logging.Logger;

import concurrent.ScheduledTask;
import concurrent.TaskQueue;

public final class TaskLogs {
    private TaskLogs() {
    }

    /** Logs one line about a task at FINE, in the form "Q10000 starting    : task". */
    public static void log(Logger logger, ScheduledTask task, TaskQueue queue, String message) {
        logger.log(Level.FINE, queue + " " + String.format("%-22s", message) + ": " + task.name);
    }

    /** Formats a nanosecond duration with the nearest of s, ms or µs, right-aligned in 6 columns. */
    public static String formatDuration(long ns) {
        String s;
        if (ns <= -999_500_000) {
            s = (ns - 500_000_000) / 1_000_000_000 + " s ";
        } else if (ns <= -999_500) {
            s = (ns - 500_000) / 1_000_000 + " ms";
        } else if (ns <= 0) {
            s = (ns - 500) / 1_000 + " µs";
        } else if (ns < 999_500) {
            s = (ns + 500) / 1_000 + " µs";
        } else if (ns < 999_500_000) {
            s = (ns + 500_000) / 1_000_000 + " ms";
        } else {
            s = (ns + 500_000_000) / 1_000_000_000 + " s ";
        }
        return String.format("%6s", s);
    }
}
