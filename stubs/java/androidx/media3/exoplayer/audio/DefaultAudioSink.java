// Stand-in for media3's DefaultAudioSink; only the static members the merged release runnable
// (app.listeners.BackgroundRunnable type 1) uses.
package androidx.media3.exoplayer.audio;

import java.util.concurrent.ExecutorService;

public class DefaultAudioSink {
    /** Guards releaseExecutor and pendingReleaseCount. */
    public static final Object releaseExecutorLock = new Object();
    /** Executor that releases audio tracks off the playback thread; null when none is pending. */
    public static ExecutorService releaseExecutor;
    /** How many track releases are still pending on releaseExecutor. */
    public static int pendingReleaseCount;
}
