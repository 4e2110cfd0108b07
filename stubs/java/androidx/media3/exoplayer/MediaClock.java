// Stand-in for media3's MediaClock: a clock of media time.
package androidx.media3.exoplayer;

public interface MediaClock {

    long getPositionUs();

    void setPlaybackParameters(v1.o0_2 playbackParameters);

    v1.o0_2 getPlaybackParameters();

    boolean hasSkippedSilenceSinceLastCall();
}
