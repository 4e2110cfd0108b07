/*
 * Turns a picked Uri into a name that can be shown and checked. File Uris are answered directly;
 * every other Uri goes through its content provider.
 */
package app.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** The name of a picked file, to show it and check its type. */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * The path of a file Uri, or the display name the provider gives a content Uri (its last
     * path segment when the provider gives none).
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor afterwards. A null cursor is allowed and simply
        // falls through to the last segment.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // no provider answer: fall back to the Uri itself
        }
        // Reached when there is no row, the name is null, or the query throws. The result is null
        // for a Uri with no path segments.
        return uri.getLastPathSegment();
    }
}
