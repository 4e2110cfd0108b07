// Stand-in for media3's ExoPlayerImpl.ComponentListener under the first commit's name
// player.PlayerComponentListener: the player's listener for its video surface.
package player;

public final class PlayerComponentListener {

    public final PlaybackEngine player;

    public PlayerComponentListener(PlaybackEngine player) {
        this.player = player;
    }
}
