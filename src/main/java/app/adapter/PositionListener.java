/*
 * Callback that receives an int position whenever it changes.
 */
package app.adapter;

public interface PositionListener {
    void onPositionChanged(int position);
}
