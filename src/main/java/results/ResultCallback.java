/*
 * Turns the boolean result of a permission request into a short toast: a fixed text when
 * permission is granted, and the err_cannot_use_features string otherwise.
 */
package results;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import house.play.R;

/**
 * Answer to a runtime-permission request made through an ActivityResultLauncher. Mode 11 is the
 * storage permission DetailsMovieActivity asks for before a download: the user is told whether it
 * was granted, and the download button can then be pressed again.
 */
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final Activity activity;
    public final int mode;

    public ResultCallback(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(Boolean isGranted) {
        // Only an actual TRUE counts as granted; null shows the error as a denial does.
        if (Boolean.TRUE.equals(isGranted)) {
            // This text is a literal rather than a string resource, so unlike the error message it
            // is shown as is in every language.
            Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
    }
}
