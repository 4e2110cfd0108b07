// Stand-in for androidx.media3.common.PlaybackParameters: playback speed and pitch.
package androidx.media3.common;

public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float speed;
    public final float pitch;

    /**
     * No check that speed and pitch are above zero, unlike media3.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
