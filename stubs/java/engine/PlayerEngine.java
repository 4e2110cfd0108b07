// Stand-in for media3's ExoPlayerImpl under the first commit's name engine.PlayerEngine: the
// stand-in player (androidx.media3.exoplayer.ExoPlayerImpl) with the internal members the VOD player
// screen calls, and isPlaying/play/pause as k0/g/b, the names CallbackDispatcher.kt calls.
package engine;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;

public class PlayerEngine extends ExoPlayerImpl implements i3.e_2 {

    public PlayerEngine(ExoPlayer.Builder builder) {
        super(builder);
    }

    /** The internal seek: to positionMs in the item at mediaItemIndex. */
    public void seekTo(long positionMs, int mediaItemIndex, boolean isRepeatingCurrentItem) {
        seekTo(mediaItemIndex, positionMs);
    }

    /** Whether the player is ready to play from its position (STATE_READY). */
    public boolean isReady() {
        return getPlaybackState() == Player.STATE_READY;
    }

    /** isPlaying, under the name the cast session listener calls. */
    @Override
    public boolean k0() {
        return isPlaying();
    }

    /** play. */
    @Override
    public void g() {
        play();
    }

    /** pause, under the name the cast session listener calls. */
    @Override
    public void b() {
        pause();
    }

    /**
     * An internal update named z1, not known further. The screen calls it after changing the
     * resize mode, which needs nothing from a player that renders nothing.
     */
    public void z1() {
        verifyApplicationThread();
    }
}
