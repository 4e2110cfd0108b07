/*
 * Shows a yes/no dialog on the clear-data screen, with the current cache size text as its message.
 * Yes empties both cache directories, then resets the label and redraws the list.
 */
package app.listeners;

import android.app.AlertDialog;

import java.io.File;

import house.play.R;
import house.play.activity.SettingClearDataActivity;

/** Asks before the app's cache (internal and external) is deleted; the list then shows "0 MB". */
public final class DialogTask {

    public final SettingClearDataActivity activity;
    public final int mode;

    public DialogTask(SettingClearDataActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.clear_cache)
                .setMessage(activity.cacheSizeText)
                .setPositiveButton(R.string.dialog_yes, (dialog, which) -> {
                    delete(activity.getCacheDir());
                    delete(activity.getExternalCacheDir());
                    // The label is set directly; the cache is not measured again after the
                    // deletions.
                    activity.cacheSizeText = "0 MB";
                    activity.updateItems();
                })
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }

    /** Deletes what dir holds (dir itself stays). */
    private static void delete(File dir) {
        // getExternalCacheDir may return null when external storage is unavailable. listFiles
        // returns null for a non-directory or on an I/O error. Either case ends the call quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory's contents go first, because File.delete fails on a non-empty
                // directory.
                delete(child);
            }
            child.delete();
        }
    }
}
