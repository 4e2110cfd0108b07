/*
 * One-method callback that receives the position of the item to open.
 */
package interfaces;

/** An item passed the ad gate and is opened. */
public interface SelectListener {
    void onSelect(int position);
}
