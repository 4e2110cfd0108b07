// Stand-in for androidx.media3.common.VideoSize: the width, height and pixel ratio of a video.
package androidx.media3.common;

public final class VideoSize {

    /** The size of a player that has no video output. */
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);

    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio = 1f;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
