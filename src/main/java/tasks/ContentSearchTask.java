package tasks;

import android.content.Context;

import interfaces.LoadListener;
import loader.Content;
import loader.ListTask;
import loader.M3u;
import loader.Models;

/** Finds live channels or movies by name, on the server or (playlist true) in the playlist. */
public final class ContentSearchTask extends ListTask {

    /** Live channels. */
    public ContentSearchTask(Context context, boolean playlist, String query, LoadListener listener) {
        super(listener::onStart, () -> playlist
                ? Models.map(M3u.find(context, false, query), Models::channel)
                : Models.map(Content.search(context, "live", query), Models::channel), listener::onEnd);
    }

    /** Movies (the byte only selects this constructor). */
    public ContentSearchTask(Context context, boolean playlist, String query, LoadListener listener, byte movies) {
        super(listener::onStart, () -> playlist
                ? Models.map(M3u.find(context, true, query), Models::movie)
                : Models.map(Content.search(context, "vod", query), Models::movie), listener::onEnd);
    }
}
