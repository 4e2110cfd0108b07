/*
 * Handles two activity results for the add-playlist screen, chosen by mode. Mode 0 receives a
 * permission result and shows a toast saying whether it was granted. Any other mode receives a
 * result carrying a file URI and resolves its path. A path containing ".m3u" is stored and shown
 * on the browse button's label; a null path, any other path or an exception resets the form.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.files.FileHelper;

import house.play.R;
import house.play.activity.AddPlaylistActivity;

public final class PlaylistPickHandler implements androidx.activity.result.ActivityResultCallback {
    public final AddPlaylistActivity activity;
    public final int mode;

    public PlaylistPickHandler(AddPlaylistActivity addPlaylistActivity, int mode) {
        this.mode = mode;
        this.activity = addPlaylistActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                // Boolean.TRUE.equals treats a null result as denied, so the error string is
                // shown.
                Boolean bool = (Boolean) obj;
                String[] strArr = AddPlaylistActivity.PLAYLIST_MIME_TYPES;
                this.activity.getClass();
                Toast.makeText(this.activity, Boolean.TRUE.equals(bool) ? "Permission granted" : this.activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
                return;
            default:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                String[] strArr2 = AddPlaylistActivity.PLAYLIST_MIME_TYPES;
                // -1 is the OK result code
                if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent fileIntent = activityResult.getData();
                    if (fileIntent != null) {
                        Uri fileUri = fileIntent.getData();
                        if (fileUri != null) {
                            // Any exception from resolving the path is caught and resets the form
                            // instead of escaping the callback.
                            try {
                                String filePath = FileHelper.getFilePath(this.activity, fileUri);
                                // The test is a substring match, so a path ending ".m3u8" or one
                                // with ".m3u" in a folder name also passes.
                                if (filePath == null || !filePath.contains(".m3u")) {
                                    this.activity.resetForm();
                                    return;
                                }
                                // urlText keeps the URI string, while the label shows the resolved
                                // path; the two can differ.
                                this.activity.urlText = fileUri.toString();
                                this.activity.browseLabel.setText(filePath);
                                // The button background changes to mark the file as accepted.
                                this.activity.browseButton.setBackgroundResource(R.drawable.focused_btn_success);
                                Toasty.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_LONG);
                                return;
                            } catch (Exception e) {
                                this.activity.resetForm();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
