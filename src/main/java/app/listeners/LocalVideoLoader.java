/*
 * Queries MediaStore for the device's videos and fills the local storage screen. onPreExecute
 * shows the progress dialog, doInBackground collects display names and file paths into found, and
 * onPostExecute copies them into videos, builds a new grid adapter and updates the empty state.
 */
package app.listeners;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.adapter.MixedListAdapter;
import house.play.activity.LocalStorageActivity;
import models.StoragePath;
import utils.AsyncTaskBase;

/** Lists the device's videos (MediaStore, newest first) in the local storage screen's grid. */
public final class LocalVideoLoader extends AsyncTaskBase {

    public final LocalStorageActivity activity;
    public final int mode;
    /**
     * Written by doInBackground and read by onPostExecute, which uses it instead of the result
     * argument; both refer to the same list.
     */
    private final ArrayList<StoragePath> found = new ArrayList<>();

    public LocalVideoLoader(LocalStorageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** Starts the scan. */
    public void load() {
        execute();
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public Object doInBackground() {
        String[] columns = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA};
        // The projection order fixes the indexes below: 0 is DISPLAY_NAME and 1 is DATA. A null
        // cursor is allowed by try-with-resources and skipped by the loop test.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                found.add(new StoragePath(cursor.getString(0), cursor.getString(1)));
            }
        } catch (Exception e) {
            // On any failure the partial results are dropped, so the screen gets either every row
            // read or none.
            found.clear();
        }
        return found;
    }

    @Override
    public void onPostExecute(Object result) {
        // When the screen is finishing, the dialog is not dismissed and the lists stay untouched.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.videos.clear();
        activity.videos.addAll(found);
        activity.videoAdapter = new MixedListAdapter(activity.videos, new PermissionResultCallback(activity));
        activity.videoGrid.setAdapter(activity.videoAdapter);
        activity.updateEmptyState();
    }
}
