// Stand-in for media3's DecoderAudioRenderer; only the field the merged audio-sink listener
// (app.listeners.MultiCallback mode 9) reads.
package androidx.media3.exoplayer.audio;

public class DecoderAudioRenderer {
    public final AudioRendererEventListener.EventDispatcher eventDispatcher;

    public DecoderAudioRenderer(AudioRendererEventListener.EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
