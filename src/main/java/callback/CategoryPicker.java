/*
 * Declares one callback that carries the picked row's position.
 */
package callback;

/** A category was picked in a list. */
public interface CategoryPicker {
    void onPick(int position);
}
