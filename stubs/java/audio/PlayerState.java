// Stand-in for media3's MediaCodecAudioRenderer state under the first commit's name
// audio.PlayerState.
package audio;

public final class PlayerState {

    public boolean pendingSkippedSilence;
}
