/*
 * Loads Xtream categories and streams from the signed-in server through ApiClient, or playlist
 * groups through M3u, and turns each JSON array answer into a list of rows. Content types 0 to 2
 * index KINDS and STORE_KEYS directly, while list types 1 to 3 index them at type - 1, so callers
 * must use the right numbering. The page and sort helpers shape what the loaders deliver, and
 * refresh saves full lists to the content cache for ContentStore to read back.
 */
package loader;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.function.BiFunction;

import dbase.DBHelper;
import network.ApiClient;
import prefs.PrefsHelper;
import storage.ContentCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Xtream lists the loaders show: categories and streams of one kind ("live", "vod",
 * "series"), fetched from the signed-in server and cut into pages.
 */
public final class Content {

    /** The Xtream kinds of content types 0 (live), 1 (movies), 2 (series); list types are one higher. */
    private static final String[] KINDS = {"live", "vod", "series"};

    /** Store keys of content types 0 (live), 1 (movies) and 2 (series). */
    private static final String[] STORE_KEYS = {"live", "movie", "series"};

    /** Items per page of the paged lists; page numbers start at 1. */
    public static final int PAGE_SIZE = 20;

    private Content() {
    }

    /**
     * The categories of list type 1 (live), 2 (movies) or 3 (series) from the server, or of type
     * 4 (live) or 5 (movies) from the playlist, whose groups are their own id and name; make
     * builds each model from (id, name).
     */
    public static <T> ArrayList<T> categoryList(Context context, int type, BiFunction<String, String, T> make) throws Exception {
        ArrayList<T> list = new ArrayList<>();
        // Types 4 and 5 never reach the server: 5 asks M3u for movie groups and 4 for live ones.
        // Each title serves as both id and name because a playlist has no category ids.
        if (type >= 4) {
            for (String group : M3u.groups(context, type == 5)) {
                list.add(make.apply(group, group));
            }
        } else {
            HashSet<String> shown = filter(context, type);
            for (JSONObject o : categories(context, KINDS[type - 1])) {
                // An empty filter shows every category; otherwise one is kept only when its id was
                // ticked, so ticks {"3"} keep only category_id "3".
                if (shown.isEmpty() || shown.contains(o.optString("category_id"))) {
                    list.add(make.apply(o.optString("category_id"), o.optString("category_name")));
                }
            }
        }
        return list;
    }

    /**
     * The categories of list type 1 to 3 the user ticked in the filter screen ("filter_live",
     * "filter_movie", "filter_series"); the lists show only those, or all when none is ticked.
     */
    public static HashSet<String> filter(Context context, int type) {
        HashSet<String> ids = new HashSet<>();
        // The helper and the cursor both close when the block ends, even on a throw; only the
        // current user's rows are read.
        try (DBHelper database = new DBHelper(context);
             Cursor cursor = database.db.query("filter_" + STORE_KEYS[type - 1], new String[]{"category_id"}, "user_id=?",
                     new String[]{database.spHelper.getUserId()}, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    /**
     * Downloads the categories and streams of content type 0 (live), 1 (movies) or 2 (series)
     * and keeps them in the content store as "json_<key>_cat", "json_<key>" and
     * "<key>_size_all" (key live, movie, series). A refused or failed request throws.
     */
    public static void refresh(Context context, int type) throws Exception {
        String kind = KINDS[type];
        String key = STORE_KEYS[type];
        String categories = ApiClient.xtream(context, "get_" + kind + "_categories");
        String streams = ApiClient.xtream(context, streamsAction(kind));
        // Both answers are parsed before anything is stored, so an error object from either
        // request throws here and the cache keeps its earlier lists.
        rows(categories);
        int size = rows(streams).size();
        ContentCache store = new ContentCache(context, 1);
        store.putString("json_" + key + "_cat", categories);
        store.putString("json_" + key, streams);
        store.putInt(key + "_size_all", size);
    }

    /** get_live_categories, get_vod_categories or get_series_categories. */
    public static ArrayList<JSONObject> categories(Context context, String kind) throws Exception {
        return rows(ApiClient.xtream(context, "get_" + kind + "_categories"));
    }

    /**
     * get_live_streams, get_vod_streams or get_series, of one category; a null or "0" category
     * asks for all.
     */
    public static ArrayList<JSONObject> streams(Context context, String kind, String categoryId) throws Exception {
        boolean all = categoryId == null || categoryId.equals("0");
        return rows(ApiClient.xtream(context, streamsAction(kind), all ? "" : "category_id", categoryId));
    }

    private static String streamsAction(String kind) {
        // Series break the pattern: "series" gives get_series, while "vod" gives get_vod_streams
        // and "live" gives get_live_streams.
        return kind.equals("series") ? "get_series" : "get_" + kind + "_streams";
    }

    /**
     * One page of a category's streams. Source 1 lists the user's favourites, 2 what they
     * watched last, 3 "recently added" (all streams, newest first); any other source is the
     * category itself.
     */
    public static ArrayList<JSONObject> streamPage(Context context, String kind, String categoryId, int source, int page) throws Exception {
        ArrayList<JSONObject> list;
        // Favourites and recent come from the local database, so categoryId plays no part for
        // them.
        if (source == 1 || source == 2) {
            list = saved(context, kind, source == 1 ? "fav_" : "recent_");
        } else if (source == 3) {
            list = streams(context, kind, null);
            // Series rows carry last_modified and the others carry added; a missing value reads as
            // 0 and sorts to the end.
            String key = kind.equals("series") ? "last_modified" : "added";
            Collections.sort(list, Comparator.comparingLong((JSONObject o) -> o.optLong(key)).reversed());
        } else {
            list = streams(context, kind, categoryId);
            // Only the category source follows the user's sort order; the other sources keep their
            // own order.
            sort(context, kind, list);
        }
        return page(list, page);
    }

    /**
     * Orders a list by the choice of the list-order dialog ("sort_order_" + list type): 1 by
     * name, 2 by name backwards, 0 (or none) as the server sent it.
     */
    static void sort(Context context, String kind, List<JSONObject> list) {
        // The kind's index plus one gives the list type: "live" 1, "vod" 2, "series" 3.
        int type = Arrays.asList(KINDS).indexOf(kind) + 1;
        int order = context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE).getInt("sort_order_" + type, 0);
        if (order == 1 || order == 2) {
            // The root locale keeps the order the same whatever the device language; the sort is
            // stable, so equal names keep the server's order.
            list.sort(Comparator.comparing((JSONObject o) -> o.optString("name").toLowerCase(Locale.ROOT)));
            if (order == 2) {
                Collections.reverse(list);
            }
        }
    }

    /**
     * The signed-in user's favourites (prefix "fav_") or recently watched (prefix "recent_") of
     * kind, newest first, as rows shaped like the server's.
     */
    static ArrayList<JSONObject> saved(Context context, String kind, String prefix) throws Exception {
        boolean series = kind.equals("series");
        // The table joins prefix and store key, so "fav_" with kind "vod" reads fav_movie.
        String table = prefix + STORE_KEYS[Arrays.asList(KINDS).indexOf(kind)];
        ArrayList<JSONObject> list = new ArrayList<>();
        try (DBHelper database = new DBHelper(context);
             Cursor cursor = database.db.query(table, null, "user_id=?", new String[]{database.spHelper.getUserId()},
                     null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                JSONObject o = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every column becomes a string field named after it, so these rows look like
                    // server rows to Models.
                    o.put(cursor.getColumnName(i), cursor.getString(i));
                }
                if (!series) {
                    // Live and movie rows keep their picture as icon; the copy under stream_icon
                    // is what Models.channel and Models.movie read.
                    o.put("stream_icon", o.optString("icon"));
                }
                list.add(o);
            }
        }
        return list;
    }

    /** Streams of kind whose name contains query, ignoring case. */
    public static ArrayList<JSONObject> search(Context context, String kind, String query) throws Exception {
        // A blank query gives an empty needle, which every name contains, so all streams match.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        ArrayList<JSONObject> found = new ArrayList<>();
        for (JSONObject o : streams(context, kind, null)) {
            if (o.optString("name").toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(o);
            }
        }
        return found;
    }

    /** Items of page (from 1); a page past the end is empty. */
    public static <T> ArrayList<T> page(List<T> all, int page) {
        // Page 3 covers indexes 40 to 59; page 0 or less gives the first page, and a start past
        // the size gives an empty list.
        int start = Math.max(0, (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + PAGE_SIZE, all.size())));
    }

    /** The objects of a JSON array answer; any other answer (an error object) throws. */
    public static ArrayList<JSONObject> rows(String json) throws Exception {
        // An answer that is an object rather than an array makes this constructor throw, which is
        // how server errors surface.
        JSONArray array = new JSONArray(json);
        ArrayList<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** A stream's own id: stream_id for live and movies, series_id for series. */
    public static String id(JSONObject o) {
        // Series rows are told apart only by having series_id; other rows use stream_id, or an
        // empty string when that is missing too.
        return o.has("series_id") ? o.optString("series_id") : o.optString("stream_id");
    }
}
