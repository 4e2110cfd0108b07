/*
 * Reads back the JSON lists that Content.refresh saved in the content cache and maps each row to a
 * model through Models. A key never stored reads as an empty array, so a store that was never
 * refreshed gives empty lists, while stored text that is not an array throws.
 */
package loader;

import android.content.Context;

import java.util.ArrayList;

import model.CategoryItem;
import storage.ContentCache;

/** The lists downloaded by the home screens (see Content.refresh), read back as the app's models. */
public final class ContentStore {

    private final ContentCache store;

    public ContentStore(Context context) {
        store = new ContentCache(context, 1);
    }

    /** The categories stored under key ("json_live_cat", "json_movie_cat", "json_series_cat"). */
    public ArrayList getCategoryList(String key) throws Exception {
        return Models.map(Content.rows(store.getString(key, "[]")),
                o -> new CategoryItem(o.optString("category_id"), o.optString("category_name")));
    }

    public ArrayList getMovies() throws Exception {
        return Models.map(Content.rows(store.getString("json_movie", "[]")), Models::movie);
    }

    public ArrayList getSeries() throws Exception {
        return Models.map(Content.rows(store.getString("json_series", "[]")), Models::series);
    }
}
