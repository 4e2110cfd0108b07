/*
 * Caches large texts as files named by key under filesDir/content, and integer counts in a
 * preferences file of its own (PREFS_NAME + "_content"). It also reads one flag from the main
 * settings file. Reads fall back to a default when a file is missing or unreadable, and writes
 * give up silently on I/O errors. clearData wipes the files and the counts but leaves the main
 * settings alone.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import prefs.PrefsHelper;

/**
 * The downloaded content of the signed-in account: the JSON lists of the server (json_live,
 * json_movie, json_series, their categories json_*_cat), their sizes (live_size_all, ...) and
 * the time of the last automatic update (update_date). Texts are kept as files in the app's
 * private storage, numbers in a preferences file of their own. Every screen builds one with
 * mode 1; execute() runs that mode's job, which empties the store (at logout).
 */
public class ContentCache {

    /** The preference (in the app settings) for showing categories in reverse order. */
    public static final String KEY_CAT_REVERSE = "is_cat_reverse";

    public final int mode;
    private final File dir;
    private final SharedPreferences counts;
    private final SharedPreferences settings;

    public ContentCache(Context context, int mode) {
        this.mode = mode;
        // The folder is not created here. putString creates it, and until then listFiles returns
        // null.
        this.dir = new File(context.getFilesDir(), "content");
        this.counts = context.getSharedPreferences(PrefsHelper.PREFS_NAME + "_content", Context.MODE_PRIVATE);
        this.settings = context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Runs the job of this store's mode: mode 1 (every caller's) empties the store. */
    public void execute() {
        clearData();
    }

    /** Forgets every downloaded list, size and the update time. */
    public void clearData() {
        // A folder that is missing or unreadable yields null, so clearing before any write deletes
        // no files. Only direct children are deleted, and a file that fails to delete stays.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        // Only the counts file is cleared. KEY_CAT_REVERSE and the other app settings are kept.
        counts.edit().clear().apply();
    }

    /** A stored text (a JSON list or update_date), or def when there is none. */
    public String getString(String key, String def) {
        File file = new File(dir, key);
        if (!file.isFile()) {
            return def;
        }
        try {
            // The whole file is read into memory in one call, so each large list is held in full
            // as one String.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return def;
        }
    }

    public void putString(String key, String value) {
        try {
            dir.mkdirs();
            // An existing file is overwritten and truncated. If mkdirs fails, the write throws
            // IOException, which the catch absorbs.
            Files.write(new File(dir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // storage full or gone: the list is simply not cached
        }
    }

    public void putInt(String key, int value) {
        counts.edit().putInt(key, value).apply();
    }

    /** How many channels, movies and series the cached lists hold. */
    public int getLiveCount() {
        // Reads 0 before the first putInt and after clearData.
        return counts.getInt("live_size_all", 0);
    }

    public int getMovieCount() {
        return counts.getInt("movie_size_all", 0);
    }

    public int getSeriesCount() {
        return counts.getInt("series_size_all", 0);
    }

    /** Whether the category lists are shown in reverse order (general settings). */
    public boolean isCategoryReversed() {
        return settings.getBoolean(KEY_CAT_REVERSE, false);
    }
}
