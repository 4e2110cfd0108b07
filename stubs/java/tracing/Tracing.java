// Stand-in for io.perfmark.PerfMark (tracing is off in this build); only the member the merged
// code calls.
package tracing;

public final class Tracing {
    private Tracing() {
    }

    /** Marks the start of a traced task. Tracing is disabled, so nothing is recorded. */
    public static void startTask() {
    }
}
