// Stand-in for media3's PlayerInfo: the player state snapshot sent to a new
// controller.
package androidx.media3.session;

public class PlayerInfo {
    /** The player the snapshot was taken from. */
    public final Object player;

    public PlayerInfo(Object player) {
        this.player = player;
    }
}
