// Stand-in for media3's DefaultAudioSink (R8 name g2.c0_2); only the static members the merged
// release runnable (app.listeners.BackgroundRunnable type 1) uses.
package g2;

import java.util.concurrent.ExecutorService;

public class c0_2 {
    /** Guards o0 and p0. */
    public static final Object n0 = new Object();
    /** Executor that releases audio tracks off the playback thread; null when none is pending. */
    public static ExecutorService o0;
    /** How many track releases are still pending on o0. */
    public static int p0;
}
