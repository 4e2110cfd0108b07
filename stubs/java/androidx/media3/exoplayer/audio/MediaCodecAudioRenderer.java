// Stand-in for media3's MediaCodecAudioRenderer; only the fields the merged audio-sink listener
// (app.listeners.MultiCallback) reads.
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.Renderer;

public class MediaCodecAudioRenderer {
    public final AudioRendererEventListener.EventDispatcher K0;
    /** Woken when the sink wants the renderer to run again; may be null. */
    public Renderer.WakeupListener J;

    public MediaCodecAudioRenderer(AudioRendererEventListener.EventDispatcher eventDispatcher) {
        this.K0 = eventDispatcher;
    }
}
