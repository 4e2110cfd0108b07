// Stand-in for media3's DecoderAudioRenderer (R8 name g2.v_2); only the field the merged
// audio-sink listener (app.listeners.MultiCallback mode 9) reads.
package g2;

public class v_2 {
    public final j eventDispatcher;

    public v_2(j eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
