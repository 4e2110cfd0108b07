// Stand-in for media3's renderer wakeup listener (c5.b_2).
package c5;

public interface b_2 {
    /** onWakeup. */
    void l();
}
