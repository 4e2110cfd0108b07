// Stand-in for androidx.media3.common.PlaybackParameters: playback speed and pitch.
package androidx.media3.common;

public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed) {
        this(speed, 1f);
    }

    public PlaybackParameters(float speed, float pitch) {
        if (speed <= 0 || pitch <= 0) {
            throw new IllegalArgumentException();
        }
        this.speed = speed;
        this.pitch = pitch;
    }

    public PlaybackParameters withSpeed(float speed) {
        return new PlaybackParameters(speed, pitch);
    }

    /** Returns the media time in microseconds that passes in {@code timeMs} of wall-clock time. */
    public long getMediaTimeUsForPlayoutTimeMs(long timeMs) {
        return Math.round(timeMs * 1000d * speed);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PlaybackParameters)) {
            return false;
        }
        PlaybackParameters other = (PlaybackParameters) obj;
        return speed == other.speed && pitch == other.pitch;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(speed) + Float.floatToIntBits(pitch);
    }
}
