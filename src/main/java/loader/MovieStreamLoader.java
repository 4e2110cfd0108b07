/*
 * Fetches a page of "vod" rows through Content.streamPage and turns each into a movie with
 * Models.movie; the page reaches the listener's onResult, after its onStart.
 */
package loader;

import android.content.Context;

import app.interfaces.LoadCallback;

/** One page of movies of a category; source 3 lists the recently added movies. */
public final class MovieStreamLoader extends ListTask {

    public MovieStreamLoader(Context context, int page, String categoryId, int source, LoadCallback listener) {
        super(listener::onStart,
                () -> Models.map(Content.streamPage(context, "vod", categoryId, source, page), Models::movie),
                listener::onResult);
    }
}
