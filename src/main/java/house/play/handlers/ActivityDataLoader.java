/*
 * Fills a home screen's three content totals. doInBackground reads the live, movie and series
 * counts from ContentCache into fields, and onPostExecute then writes them as text into
 * tv_total_live, tv_total_movies and tv_total_serials. The fields carry the counts from the first
 * step to the second.
 */
package house.play.handlers;

import android.app.Activity;
import android.widget.TextView;

import house.play.R;
import storage.ContentCache;
import utils.AsyncTaskBase;

/**
 * Fills a home screen's totals (tv_total_live, tv_total_movies, tv_total_serials) with the item
 * counts of the stored content. Mode names the home screen (0 Christmas, 4 Sports); every home
 * uses the same view ids.
 */
public final class ActivityDataLoader extends AsyncTaskBase {

    public final Activity activity;
    /**
     * Kept as given but not read here; every home uses the same view ids.
     */
    public final int mode;
    private int live;
    private int movies;
    private int series;

    public ActivityDataLoader(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Object doInBackground() {
        // A new ContentCache with argument 1 is opened on every run, and only its three counts are
        // read.
        ContentCache store = new ContentCache(activity, 1);
        live = store.getLiveCount();
        movies = store.getMovieCount();
        series = store.getSeriesCount();
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        // A finishing activity skips the update, so counts that arrive after the user has left are
        // dropped.
        if (!activity.isFinishing()) {
            ((TextView) activity.findViewById(R.id.tv_total_live)).setText(String.valueOf(live));
            ((TextView) activity.findViewById(R.id.tv_total_movies)).setText(String.valueOf(movies));
            ((TextView) activity.findViewById(R.id.tv_total_serials)).setText(String.valueOf(series));
        }
    }
}
