/*
 * Pages a grid as it scrolls. Each scroll event checks whether the final row is on screen; if it
 * is, the listener calls loadData on the screen chosen by mode, unless that screen's flags hold it
 * back. Those flags are shared with the screen: this listener sets busy before it starts the load,
 * and the screen's own loading code clears it again.
 */
package listeners;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import house.play.activity.LiveTvActivity;
import house.play.activity.MovieActivity;
import house.play.activity.SeriesActivity;

/**
 * Load-more scroll listener of the paged grids: once the last row is in view it asks the screen
 * for the next page. Mode 2 is live TV, 3 movies and any other mode series. The screen's busy
 * flag (cleared by its load callback) keeps one page loading at a time, and its end flag stops
 * paging after an empty page.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Cast to the screen type that mode selects, so the two must match or onScrolled throws
     * ClassCastException.
     */
    public final Activity activity;
    public final GridLayoutManager layoutManager;
    public final int mode;

    public LoadMoreScrollListener(Activity activity, GridLayoutManager layoutManager, int mode) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.mode = mode;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With 40 items and 4 columns, a last visible position of 36 gives 40, which is not below
        // 40, so paging goes on; 35 gives 39 and returns. An empty grid never pages.
        int total = layoutManager.getItemCount();
        // The last visible item must be in the final row.
        if (total == 0 || layoutManager.findLastVisibleItemPosition() + layoutManager.getSpanCount() < total) {
            return;
        }
        switch (mode) {
            case 2: {
                LiveTvActivity live = (LiveTvActivity) activity;
                // Boolean.FALSE.equals is false for null, so a flag that was never set blocks
                // paging instead of failing on unboxing.
                if (Boolean.FALSE.equals(live.isBusy) && Boolean.FALSE.equals(live.reloadPending)) {
                    // Set before loadData, so further scroll events during the load find the
                    // screen busy and do nothing.
                    live.isBusy = true;
                    // firstPage true makes the callback append to the adapter instead of
                    // replacing it.
                    live.firstPage = true;
                    live.loadData();
                }
                return;
            }
            case 3: {
                MovieActivity movies = (MovieActivity) activity;
                if (Boolean.FALSE.equals(movies.isBusy) && Boolean.FALSE.equals(movies.reloadPending)) {
                    movies.isBusy = true;
                    movies.firstPage = true;
                    movies.loadData();
                }
                return;
            }
            default: {
                SeriesActivity series = (SeriesActivity) activity;
                // For series, loading marks the end of the list and pending a later page.
                if (Boolean.FALSE.equals(series.isBusy) && Boolean.FALSE.equals(series.loading)) {
                    // Series uses its own flags: loading must also be false, and pending is set
                    // here instead of firstPage.
                    series.isBusy = true;
                    series.pending = true;
                    series.loadData();
                }
                return;
            }
        }
    }
}
