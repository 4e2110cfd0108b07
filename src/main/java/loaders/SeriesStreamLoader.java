/*
 * Fetches one page of the "series" kind for a category and source through Content.streamPage. Each
 * entry is mapped with Models::series, and the list goes to onEnd after onStart.
 */
package loaders;

import android.content.Context;

import app.callback.LoadListener;
import loader.Content;
import loader.ListTask;
import loader.Models;

/** One page of series of a category; source 3 lists the recently updated series. */
public final class SeriesStreamLoader extends ListTask {

    public SeriesStreamLoader(Context context, int page, String categoryId, int source, LoadListener listener) {
        super(listener::onStart,
                () -> Models.map(Content.streamPage(context, "series", categoryId, source, page), Models::series),
                listener::onEnd);
    }
}
