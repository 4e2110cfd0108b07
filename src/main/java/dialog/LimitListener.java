/*
 * Receives the chosen list-size limit as an int when the user picks one.
 */
package dialog;

/** A list-size limit was chosen. */
public interface LimitListener {
    void onLimitChanged(int limit);
}
