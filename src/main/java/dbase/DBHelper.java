/*
 * Keeps every table of the app in one SQLite file, opened for writing in the constructor. The
 * signed-in user's id from the settings scopes all favourite, recent, seek and filter rows, and it
 * is read again at each call, so switching users switches the visible rows. Favourites and recent
 * lists share one private put routine: it deletes any existing row for the item, inserts the item
 * anew and trims the user's rows to a limit. Saved accounts pass through encrypt and decrypt, and
 * saveUser compares the decrypted values row by row. Playback positions are keyed by user, stream
 * id and title.
 */
package dbase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.item.UserProfile;
import app.model.ItemChannel;
import item.ItemMovie;
import item.ItemSeries;
import models.Dns;
import prefs.PrefsHelper;
import security.Encrypter;

/**
 * The app's SQLite database: saved users and single-stream URLs (stored encrypted), the
 * signed-in user's favourites, recently played items, playback positions and filtered (shown)
 * categories, and the server lists (DNS) offered at sign-in. Per-user rows carry the user's id
 * (spHelper.getUserId()).
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "house_play.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which leaves every table as it
     * is.
     */
    private static final int DB_VERSION = 1;

    public final SQLiteDatabase db;
    public final PrefsHelper spHelper;
    public final Encrypter encrypter;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        spHelper = new PrefsHelper(context);
        encrypter = new Encrypter(context);
        // getWritableDatabase runs onCreate on the first open, so all tables exist before any
        // method here is used.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The user_name, user_pass and user_url columns hold text from encrypt; any_name and
        // user_type are stored as given.
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, user_name TEXT,"
                + " user_pass TEXT, user_url TEXT, user_type TEXT)");
        db.execSQL("CREATE TABLE single (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, single_url TEXT)");
        // Favourites and recently played lists of the same kind have the same columns, so put can
        // write to either table of a pair.
        for (String table : new String[]{"fav_live", "recent_live"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                    + " stream_id TEXT, name TEXT, icon TEXT)");
        }
        for (String table : new String[]{"fav_movie", "recent_movie"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                    + " stream_id TEXT, name TEXT, icon TEXT, rating TEXT, category_id TEXT, container_extension TEXT)");
        }
        // Series tables key on series_id instead of stream_id. idColumn picks the column from the
        // table's "_series" suffix.
        for (String table : new String[]{"fav_series", "recent_series"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                    + " series_id TEXT, name TEXT, cover TEXT, rating TEXT, category_id TEXT)");
        }
        for (String table : new String[]{"movie_seek", "epi_seek"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                    + " stream_id TEXT, title TEXT, seek TEXT, percent TEXT)");
        }
        // Each row is one shown category for one user; addToFilter keeps it unique.
        for (String table : new String[]{"filter_live", "filter_movie", "filter_series"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, category_id TEXT)");
        }
        // The server tables have no user_id, so every user sees the same servers.
        for (String table : new String[]{"tbl_dns_xui", "tbl_dns_stream"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only one version so far
    }

    /**
     * This is not cached, so every query follows whichever user is signed in at that moment.
     */
    private String userId() {
        return spHelper.getUserId();
    }

    // ---- saved users ----

    /**
     * Saves a signed-in account (the same server, user and type replaces the earlier row) and
     * returns it as the login data the settings keep: JSON with id, any_name, user_name,
     * user_pass, user_url and user_type.
     */
    public String saveUser(UserProfile profile) {
        String id = "";
        // Every row is read, because the user name and URL can only be compared after decrypting.
        // The type is compared as stored.
        try (Cursor cursor = db.query("users", new String[]{"id", "user_name", "user_url", "user_type"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // When several rows match, the last one read supplies the id that gets updated.
                if (profile.type.equals(cursor.getString(3))
                        && profile.userName.equals(decrypt(cursor.getString(1)))
                        && profile.url.equals(decrypt(cursor.getString(2)))) {
                    id = cursor.getString(0);
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put("any_name", profile.name);
        values.put("user_name", encrypt(profile.userName));
        values.put("user_pass", encrypt(profile.password));
        values.put("user_url", encrypt(profile.url));
        values.put("user_type", profile.type);
        // An empty id means no earlier row was found. Insert then returns the new row id, for
        // example 7, which becomes the string "7".
        if (id.isEmpty()) {
            id = String.valueOf(db.insert("users", null, values));
        } else {
            db.update("users", values, "id=?", new String[]{id});
        }
        try {
            return new JSONObject()
                    .put("id", id)
                    .put("any_name", profile.name)
                    .put("user_name", profile.userName)
                    .put("user_pass", profile.password)
                    .put("user_url", profile.url)
                    .put("user_type", profile.type)
                    .toString();
        } catch (JSONException e) {
            // If building the JSON fails, "{}" is returned, but the row has already been saved.
            return "{}";
        }
    }

    private String encrypt(String text) {
        try {
            return encrypter.encrypt(text);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * On any decrypt failure "" is returned, so an unreadable row matches in saveUser only if the
     * profile value is empty too.
     */
    private String decrypt(String text) {
        try {
            return encrypter.decrypt(text);
        } catch (Exception e) {
            return "";
        }
    }

    // ---- servers offered at sign-in ----

    /** The servers of a DNS table ("tbl_dns_xui" or "tbl_dns_stream"). */
    public ArrayList<Dns> loadDns(String table) {
        ArrayList<Dns> list = new ArrayList<>();
        // Rows are ordered by id, so servers come back in the order they were inserted.
        try (Cursor cursor = db.query(table, new String[]{"name", "url"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new Dns(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    // ---- favourites and recently played ----

    private String idColumn(String table) {
        // For example, "fav_series" gives series_id, while "fav_live" or "recent_movie" gives
        // stream_id.
        return table.endsWith("_series") ? "series_id" : "stream_id";
    }

    /** Whether the signed-in user has the item (stream or series id) in a favourites table. */
    public boolean isFav(String table, String id) {
        // Returns true when at least one row exists for the current user and this item.
        try (Cursor cursor = db.query(table, new String[]{"id"}, "user_id=? AND " + idColumn(table) + "=?",
                new String[]{userId(), id}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public boolean isFavorite(String table, String id) {
        return isFav(table, id);
    }

    /**
     * Adds (or moves to the top) a series in a favourites or recent table, keeping at most
     * limit rows for the user (0 for no limit).
     */
    public void addToFav(String table, ItemSeries series, int limit) {
        ContentValues values = new ContentValues();
        values.put("series_id", series.id);
        values.put("name", series.name);
        values.put("cover", series.cover);
        values.put("rating", series.rating);
        values.put("category_id", series.categoryId);
        put(table, series.id, values, limit);
    }

    /** Adds (or moves to the top) a movie in a recent or favourites table, keeping at most limit rows. */
    public void addRecent(String table, ItemMovie movie, int limit) {
        ContentValues values = new ContentValues();
        values.put("stream_id", movie.streamId);
        values.put("name", movie.name);
        values.put("icon", movie.icon);
        values.put("rating", movie.rating);
        values.put("category_id", movie.categoryId);
        values.put("container_extension", movie.containerExtension);
        put(table, movie.streamId, values, limit);
    }

    /** Adds (or moves to the top) a channel in a recent or favourites table, keeping at most limit rows. */
    public void addToRecent(String table, ItemChannel channel, int limit) {
        ContentValues values = new ContentValues();
        values.put("stream_id", channel.streamId);
        values.put("name", channel.name);
        values.put("icon", channel.logo);
        put(table, channel.streamId, values, limit);
    }

    /** Removes the channel from the favourites when it is there, and adds it otherwise. */
    public void toggleFavorite(String table, ItemChannel channel, int limit) {
        // The toggle deletes by stream_id, the live-table column. The add goes through
        // addToRecent, so limit still trims the list.
        if (isFav(table, channel.streamId)) {
            db.delete(table, "user_id=? AND stream_id=?", new String[]{userId(), channel.streamId});
        } else {
            addToRecent(table, channel, limit);
        }
    }

    /**
     * Deleting first and then inserting gives the item a new, higher id, because AUTOINCREMENT
     * never reuses ids. The item therefore moves to the top of any list ordered by id descending,
     * and it never appears twice for the same user.
     */
    private void put(String table, String id, ContentValues values, int limit) {
        String column = idColumn(table);
        db.delete(table, "user_id=? AND " + column + "=?", new String[]{userId(), id});
        values.put("user_id", userId());
        db.insert(table, null, values);
        // Keeps only the user's limit newest ids. For example, with limit 3 and user rows 5, 6, 7
        // and 9 after the insert, the subquery yields 9, 7 and 6, so row 5 is deleted. Both the
        // delete and the subquery filter by user_id, so other users' rows are untouched. A limit
        // of 0 or less skips the trim.
        if (limit > 0) {
            db.delete(table, "user_id=? AND id NOT IN (SELECT id FROM " + table
                    + " WHERE user_id=? ORDER BY id DESC LIMIT ?)", new String[]{userId(), userId(), String.valueOf(limit)});
        }
    }

    // ---- playback positions ("movie_seek", "epi_seek") ----

    /** Remembers where playback of an item stopped: position in ms and the percent played. */
    public void saveSeek(String table, String seek, String percent, String id, String title) {
        // Keeps one row per user, stream id and title: the old position is removed before the new
        // one is inserted, and both values are stored as text.
        db.delete(table, "user_id=? AND stream_id=? AND title=?", new String[]{userId(), id, title});
        ContentValues values = new ContentValues();
        values.put("user_id", userId());
        values.put("stream_id", id);
        values.put("title", title);
        values.put("seek", seek);
        values.put("percent", percent);
        db.insert(table, null, values);
    }

    /**
     * Returns the column from the first matching row, or null when there is none; the callers turn
     * null into 0 or false.
     */
    private String seekColumn(String table, String column, String id, String title) {
        try (Cursor cursor = db.query(table, new String[]{column}, "user_id=? AND stream_id=? AND title=?",
                new String[]{userId(), id, title}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Where playback of the item stopped, in ms (0 when never played). */
    public int getSeek(String table, String id, String title) {
        String seek = seekColumn(table, "seek", id, title);
        try {
            // The stored text is parsed as a long and then cast to int. Text that cannot be parsed
            // gives 0, the same as a missing row.
            return seek == null ? 0 : (int) Long.parseLong(seek);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Forgets the saved position of an item (played to the end). */
    public void removeSeek(String table, String id, String title) {
        db.delete(table, "user_id=? AND stream_id=? AND title=?", new String[]{userId(), id, title});
    }

    public boolean hasSeekPosition(String table, String id, String title) {
        // Only the presence of a row is checked, so this is true even when the saved seek is "0"
        // or cannot be parsed.
        return seekColumn(table, "seek", id, title) != null;
    }

    /** How much of the item was played, in percent (0 when never played). */
    public long getSeekPosition(String table, String id, String title) {
        String percent = seekColumn(table, "percent", id, title);
        try {
            // Parsed the same way as the seek, for example "42" gives 42. Missing or unparsable
            // text gives 0.
            return percent == null ? 0 : Long.parseLong(percent);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Empties one of the signed-in user's tables (recent lists, saved positions): the clear-data screen. */
    public void clearData(String table) {
        // Only the current user's rows are deleted; other users keep theirs.
        db.delete(table, "user_id=?", new String[]{userId()});
    }

    // ---- categories ticked to be shown ("filter_live", "filter_movie", "filter_series") ----

    public void addToFilter(String table, String categoryId) {
        // Removing first means a category is never stored twice for a user, so calling this twice
        // still leaves one row.
        removeFromFilter(table, categoryId);
        ContentValues values = new ContentValues();
        values.put("user_id", userId());
        values.put("category_id", categoryId);
        db.insert(table, null, values);
    }

    /**
     * Removing a category that is not stored changes nothing.
     */
    public void removeFromFilter(String table, String categoryId) {
        db.delete(table, "user_id=? AND category_id=?", new String[]{userId(), categoryId});
    }
}
