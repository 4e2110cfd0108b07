// Stand-in for media3's MediaClock under its R8 name e2.u0_2: a clock of media time.
package e2;

public interface u0_2 {

    long getPositionUs();

    void setPlaybackParameters(v1.o0_2 playbackParameters);

    v1.o0_2 getPlaybackParameters();

    boolean hasSkippedSilenceSinceLastCall();
}
