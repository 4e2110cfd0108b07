/*
 * Pairs one fixed player with a mutable lock flag that starts false. The flag is only stored and
 * read here and is never acted on in this class.
 */
package player;

import androidx.media3.common.Player;

/**
 * The player a CustomPlayerView shows, with the view's lock: while locked, touches on the view do
 * not reach the controls.
 */
public final class PlayerInstance {

    public final Player player;
    private boolean locked;

    public PlayerInstance(Player player) {
        this.player = player;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
