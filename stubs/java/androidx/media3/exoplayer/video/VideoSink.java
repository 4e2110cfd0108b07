// Stand-in for media3's VideoSink; only its Listener.
package androidx.media3.exoplayer.video;

public interface VideoSink {

    interface Listener {
        /** onFirstFrameRendered. */
        void d();

        /** onFrameDropped. */
        void k();

        /** onVideoSizeChanged. */
        void a(androidx.media3.common.VideoSize videoSize);
    }
}
