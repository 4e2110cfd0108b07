// Stand-in for the R8-renamed androidx.activity.ComponentActivity.ReportFullyDrawnExecutorImpl:
// holds the runnable to run once when the first frame after reportFullyDrawn is drawn. Only
// MultiTaskRunner's library kind 4 touches it (runs v, then clears it).
package androidx.activity;

public final class o_2 {
    /** The pending runnable (mRunnable in androidx). */
    public Runnable v;
}
