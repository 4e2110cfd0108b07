// Stand-in for the R8-renamed androidx.activity.FullyDrawnReporter: calls its reportFullyDrawn
// action once no reporter is pending. Only MultiTaskRunner's library kind 5 touches it.
package androidx.activity;

public final class t_2 {
    private final Object lock = new Object();
    private final Runnable reportFullyDrawn;
    private int reporterCount;
    private boolean reportPosted;
    private boolean reportedFullyDrawn;

    public t_2(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    /** The posted report runnable (reportRunnable in androidx). */
    public static void a(t_2 reporter) {
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportFullyDrawn.run();
                reporter.reportedFullyDrawn = true;
            }
        }
    }
}
