// Stand-in for media3's ExoPlayerImpl (e2.g0_2), as the live player screen uses it:
// the stand-in player (androidx.media3.exoplayer.ExoPlayerImpl) with the member names the screen calls.
package e2;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.source.MediaSource;

public class g0_2 extends ExoPlayerImpl implements i3.e_2 {

    /** The listener set: a(listener) adds. */
    public final Listeners G = new Listeners();
    /** The format of the rendered video track; nothing is rendered, so it stays null. */
    public v1.p_2 l0;

    public g0_2(ExoPlayer.Builder builder) {
        super(builder);
    }

    /** The player's listener set. */
    public final class Listeners {
        public void a(Player.Listener listener) {
            addListener(listener);
        }
    }

    /** setAudioAttributes. */
    public void Q(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        setAudioAttributes(audioAttributes, handleAudioFocus);
    }

    /** setHandleAudioBecomingNoisy. */
    public void u1(boolean handleAudioBecomingNoisy) {
        setHandleAudioBecomingNoisy(handleAudioBecomingNoisy);
    }

    /** removeListener. */
    public void O(Player.Listener listener) {
        removeListener(listener);
    }

    /** setMediaSource. */
    public void v1(MediaSource mediaSource) {
        setMediaSource(mediaSource);
    }

    /** prepare. */
    public void a() {
        prepare();
    }

    /** setPlayWhenReady. */
    public void Y(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    /** isPlaying. */
    @Override
    public boolean k0() {
        return isPlaying();
    }

    /** play. */
    @Override
    public void g() {
        play();
    }

    /** pause. */
    @Override
    public void b() {
        pause();
    }

    /** release. */
    public void p1() {
        release();
    }

    /** getAudioSessionId. */
    public int f1() {
        return getAudioSessionId();
    }

    /** getCurrentTracks. */
    public v1.l1_2 h0() {
        return new v1.l1_2(getCurrentTracks());
    }

    /** verifyApplicationThread. */
    public void F1() {
        verifyApplicationThread();
    }

    /** Whether the player is ready (STATE_READY). */
    public boolean r() {
        return getPlaybackState() == Player.STATE_READY;
    }
}
