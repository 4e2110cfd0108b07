package app.adapter;

/**
 * Listener of MovieCardAdapter's series cards (mode 3); ClickHandler calls onItemClick.
 */
public interface SeriesClickListener extends CardClickListener {
}
