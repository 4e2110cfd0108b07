/*
 * Handles the storage permission result for the local storage screen. When permission is granted
 * it starts loading local videos and confirms with a toast; otherwise it shows a toast saying
 * features can't be used.
 */
package app.listeners;

import android.widget.Toast;

import house.play.R;
import house.play.activity.LocalStorageActivity;

public final class PermissionResultCallback implements androidx.activity.result.ActivityResultCallback {

    public final LocalStorageActivity activity;

    public PermissionResultCallback(LocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object isGranted) {
        // Boolean.TRUE.equals treats null or any non-Boolean result as denied.
        if (Boolean.TRUE.equals(isGranted)) {
            new LocalVideoLoader(activity, 6).load();
            Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
    }
}
