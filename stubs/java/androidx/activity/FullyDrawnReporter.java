// Stand-in for androidx.activity.FullyDrawnReporter: calls its reportFullyDrawn
// action once no reporter is pending. Only MultiTaskRunner's library kind 5 touches it.
package androidx.activity;

public final class FullyDrawnReporter {
    private final Object lock = new Object();
    private final Runnable reportFullyDrawn;
    /**
     * Nothing here changes this count, so it stays zero; androidx moves it with addReporter and
     * removeReporter.
     */
    private int reporterCount;
    private boolean reportPosted;
    private boolean reportedFullyDrawn;

    public FullyDrawnReporter(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    /** The posted report runnable (reportRunnable in androidx). */
    public static void a(FullyDrawnReporter reporter) {
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportFullyDrawn.run();
                reporter.reportedFullyDrawn = true;
            }
        }
    }
}
