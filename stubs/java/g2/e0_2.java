// Stand-in for media3's MediaCodecAudioRenderer (R8 name g2.e0_2); only the fields the merged
// audio-sink listener (app.listeners.MultiCallback) reads.
package g2;

public class e0_2 {
    public final j K0;
    /** Woken when the sink wants the renderer to run again; may be null. */
    public e2.j0_2 J;

    public e0_2(j eventDispatcher) {
        this.K0 = eventDispatcher;
    }
}
