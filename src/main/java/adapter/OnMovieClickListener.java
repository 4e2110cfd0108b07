package adapter;

import app.adapter.MovieClickListener;

/**
 * Movie card click by position; passed to MovieCardAdapter as its PositionListener.
 */
public interface OnMovieClickListener extends MovieClickListener {
}
