/*
 * Builds the page with Content.streamPage for kind "live", maps each row to a channel through
 * Models and delivers it to the listener's onEnd.
 */
package loader;

import android.content.Context;

import app.callback.LiveLoadListener;

/**
 * One page of live channels of a category. Source 3 lists the recently added channels; the
 * others the category's own.
 */
public final class LiveStreamLoader extends ListTask {

    public LiveStreamLoader(Context context, int page, String categoryId, int source, LiveLoadListener listener) {
        super(listener::onStart,
                () -> Models.map(Content.streamPage(context, "live", categoryId, source, page), Models::channel),
                listener::onEnd);
    }
}
