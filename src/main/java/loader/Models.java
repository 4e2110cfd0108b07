/*
 * Converts server rows and playlist entries into the app's channel, movie and series models, and
 * map applies one such converter across a list. Playlist entries have no server ids, so their
 * stream address serves as the id, while server rows take theirs from Content.id.
 */
package loader;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.json.JSONObject;

/** Builds the app's list models from Xtream rows and playlist entries. */
public final class Models {

    private Models() {
    }

    public static models.Channel channel(JSONObject o) {
        return new models.Channel(Content.id(o), o.optString("name"), o.optString("stream_icon"));
    }

    /** A playlist channel keeps its full stream address as its id. */
    public static models.Channel channel(M3u.Entry e) {
        return new models.Channel(e.url, e.name, e.logo);
    }

    public static app.models.Movie movie(JSONObject o) {
        // A missing rating becomes "0"; other missing fields become empty strings through
        // optString.
        return new app.models.Movie(o.optString("name"), Content.id(o), o.optString("stream_icon"),
                o.optString("rating", "0"), o.optString("category_id"), o.optString("container_extension"));
    }

    /** A playlist movie keeps its full stream address as its id. */
    public static app.models.Movie movie(M3u.Entry e) {
        // Playlist movies get rating "0", their group as the category and an empty container
        // extension.
        return new app.models.Movie(e.name, e.url, e.logo, "0", e.group, "");
    }

    public static app.models.Series series(JSONObject o) {
        return new app.models.Series(o.optString("name"), Content.id(o), o.optString("cover"),
                o.optString("rating", "0"), o.optString("category_id"));
    }

    /** f applied to every row, as the untyped list the callbacks take. */
    public static <T> ArrayList<Object> map(List<T> rows, Function<T, ?> f) {
        ArrayList<Object> list = new ArrayList<>();
        for (T row : rows) {
            list.add(f.apply(row));
        }
        return list;
    }
}
