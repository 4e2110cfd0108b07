// Stand-in for media3's MediaCodecVideoRenderer; only the members the merged VideoSink listener
// uses.
package androidx.media3.exoplayer.video;

public class MediaCodecVideoRenderer {
    /** The surface video is rendered to, or null. */
    public Object Z0;
    public final EventDispatcher L0 = new EventDispatcher();
    /** Set once the first frame has been reported. */
    public boolean c1;
    /** Woken to render again; null when nobody waits. */
    public Wakeup J;
    /** Dropped frames since the last report. */
    public int droppedFrames;
    public int consecutiveDroppedFrames;

    /** updateDroppedBufferCounters(droppedInputBuffers, droppedDecoderBuffers). */
    public void m0(int droppedInputBufferCount, int droppedDecoderBufferCount) {
        // Only the two frame counters rise here. media3 also updates its decoder counters and
        // reports the dropped frames once droppedFrames reaches the notify threshold.
        int dropped = droppedInputBufferCount + droppedDecoderBufferCount;
        droppedFrames += dropped;
        consecutiveDroppedFrames += dropped;
    }

    /** Stand-in for VideoRendererEventListener.EventDispatcher; H is renderedFirstFrame. */
    public static final class EventDispatcher {
        /** The surface the first frame was rendered to, once known. */
        public Object renderedFirstFrameOutput;

        public void H(Object output) {
            renderedFirstFrameOutput = output;
        }
    }

    /** Stand-in for Renderer.WakeupListener; a is onWakeup. */
    public interface Wakeup {
        void a();
    }
}
