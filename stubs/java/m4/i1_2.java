// Stand-in for media3's PlayerInfo (R8 name m4.i1_2): the player state snapshot sent to a new
// controller.
package m4;

public class i1_2 {
    /** The player the snapshot was taken from. */
    public final Object player;

    public i1_2(Object player) {
        this.player = player;
    }
}
