// Stand-in for media3's VideoSink.Listener (R8 name house.play.task.o0_2; a library type that the
// renaming put in an app package).
package house.play.task;

public interface o0_2 {
    /** onFirstFrameRendered. */
    void d();

    /** onFrameDropped. */
    void k();

    /** onVideoSizeChanged. */
    void a(androidx.media3.common.VideoSize videoSize);
}
