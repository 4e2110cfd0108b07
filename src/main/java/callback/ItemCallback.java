/*
 * Only onSelected must be implemented; onItemClick does nothing unless it is overridden.
 */
package callback;

/**
 * A row of a list was chosen: lists of text values (server addresses) give the value, lists of
 * items give the row's position.
 */
public interface ItemCallback {
    void onSelected(String value);

    default void onItemClick(int position) {
    }
}
