// Stand-in for media3 EventDispatcher's posted lambdas (g2.h_2); runs on the listener's
// thread and calls the listener.
package g2;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public class h_2 implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;
    public final long time;
    /** 4 reports an audio sink error; the (dispatcher, long) form reports position advancing. */
    public final int kind;

    public h_2(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.time = 0L;
        this.kind = kind;
    }

    public h_2(AudioRendererEventListener.EventDispatcher dispatcher, long time) {
        this.dispatcher = dispatcher;
        this.error = null;
        this.time = time;
        this.kind = 0;
    }

    @Override
    public void run() {
        if (kind == 4) {
            dispatcher.b.onAudioSinkError(error);
        } else {
            dispatcher.b.onAudioPositionAdvancing(time);
        }
    }
}
