/*
 * A single callback taking only the position, so implementors look up the row themselves.
 */
package listeners;

/** A row of a list (MixedListAdapter categories) was tapped; position is its adapter position. */
public interface RowClickListener {
    void onClick(int position);
}
