// Stand-in for a media3 class of merged lambdas (a3.f_2); kind 17 is the "audio track released"
// notice DefaultAudioSink posts to its listener after an async release.
package a3;

public class f_2 implements Runnable {
    public final int kind;
    public final Object listener;
    public final Object config;
    /** Set once the notice has run. */
    public boolean delivered;

    public f_2(int kind, Object listener, Object config) {
        this.kind = kind;
        this.listener = listener;
        this.config = config;
    }

    /** The listener here (app.listeners.MultiCallback) has no track-released callback, so the notice is only marked delivered. */
    @Override
    public void run() {
        delivered = true;
    }
}
