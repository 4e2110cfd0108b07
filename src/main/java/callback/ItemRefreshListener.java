/*
 * Declares one callback that carries the chosen tile's position.
 */
package callback;

/** A category tile was chosen and is about to be opened. */
public interface ItemRefreshListener {
    void refreshCategory(int position);
}
