package adapter;

import app.adapter.SeriesClickListener;

/**
 * Series card click by position; passed to MovieCardAdapter as its SeriesClickListener.
 */
public interface OnSeriesClickListener extends SeriesClickListener {
}
