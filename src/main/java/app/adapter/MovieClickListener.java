/*
 * Turns a position change into an item click, so the card adapter can use one object as both a
 * PositionListener and a CardClickListener.
 */
package app.adapter;

/**
 * Listener of MovieCardAdapter's movie cards (mode 2). The adapter takes it as a PositionListener,
 * ClickHandler calls onItemClick; both end in onClick.
 */
public interface MovieClickListener extends PositionListener, CardClickListener {

    @Override
    default void onPositionChanged(int position) {
        onItemClick(position);
    }
}
