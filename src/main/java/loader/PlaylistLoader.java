/*
 * Builds a paged list task over one M3U playlist group. The listener's type picks the constructor,
 * and that choice fixes three things: the flag passed to M3u.entries, the model mapper, and the
 * callback that gets the page.
 */
package loader;

import android.content.Context;

import app.callback.LiveLoadListener;
import app.interfaces.LoadCallback;

/** One page of a playlist group: its live channels, or its movies. */
public final class PlaylistLoader extends ListTask {

    public PlaylistLoader(Context context, int page, String group, LiveLoadListener listener) {
        // Live variant: entries read with the flag false are paged, mapped with Models::channel
        // and reported through onEnd.
        super(listener::onStart,
                () -> Models.map(Content.page(M3u.entries(context, false, group), page), Models::channel),
                listener::onEnd);
    }

    public PlaylistLoader(Context context, int page, String group, LoadCallback listener) {
        // Movie variant: the flag true selects the entries, which are mapped with Models::movie
        // and delivered through onResult.
        super(listener::onStart,
                () -> Models.map(Content.page(M3u.entries(context, true, group), page), Models::movie),
                listener::onResult);
    }
}
