/*
 * Callers invoke onItemClick and implementers supply onClick. The default method forwards the
 * position unchanged, so overriding onItemClick would bypass onClick.
 */
package app.adapter;

/**
 * A movie or series card click, reported by position. ClickHandler calls onItemClick, the screens
 * implement onClick. MovieClickListener and SeriesClickListener share it, so one listener can serve
 * both kinds of card.
 */
public interface CardClickListener {

    void onClick(int position);

    default void onItemClick(int position) {
        onClick(position);
    }
}
