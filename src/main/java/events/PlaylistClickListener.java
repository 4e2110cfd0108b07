/*
 * Handles the buttons of the add-playlist screen by the mode fixed at construction: 2 checks the
 * form and loads the playlist, 3 opens the users list, and any other value opens a document picker
 * for playlist files. It reads the form and picker state from the public fields of
 * AddPlaylistActivity and launches that activity's own result launchers, so both must be set up
 * before the first click arrives.
 */
package events;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.nemosofts.utils.NetworkUtils;

import java.util.ArrayList;

import house.play.R;
import house.play.activity.AddPlaylistActivity;
import house.play.activity.UsersListActivity;
import house.play.dispatch.CallbackDispatcher;
import loader.ListTask;
import loader.M3u;

/**
 * Buttons of the add-playlist screen. 2: loads the playlist (the picked file in browse mode,
 * else the typed URL) and signs in with it; 3: the users list; 4: picks a playlist file (asking
 * for storage access first where it is needed).
 */
public final class PlaylistClickListener implements View.OnClickListener {

    public final AddPlaylistActivity activity;
    public final int mode;

    public PlaylistClickListener(AddPlaylistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            add();
        } else if (mode == 3) {
            Intent intent = new Intent(activity, UsersListActivity.class);
            intent.putExtra("from", "");
            activity.startActivity(intent);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Below Android 13, reading a picked file needs READ_EXTERNAL_STORAGE; without it,
            // this click only requests the permission and no picker opens from it.
            activity.filePicker.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, AddPlaylistActivity.PLAYLIST_MIME_TYPES);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.directoryPicker.launch(intent);
        }
    }

    private void add() {
        String name = activity.nameInput.getText().toString().trim();
        // Boolean.TRUE.equals treats a null browseMode as false, so the typed URL is used until
        // browse mode is set.
        String source = Boolean.TRUE.equals(activity.browseMode)
                ? activity.urlText : activity.urlInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            activity.nameInput.setError(activity.getString(R.string.err_cannot_empty));
            activity.nameInput.requestFocus();
        } else if (TextUtils.isEmpty(source)) {
            if (Boolean.TRUE.equals(activity.browseMode)) {
                Toast.makeText(activity, R.string.err_file_invalid, Toast.LENGTH_SHORT).show();
            } else {
                activity.urlInput.setError(activity.getString(R.string.err_cannot_empty));
                activity.urlInput.requestFocus();
            }
        } else if (source.startsWith("http") && !NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, R.string.err_internet_not_connected, Toast.LENGTH_SHORT).show();
        } else {
            CallbackDispatcher callback = new CallbackDispatcher(activity, 18);
            // A loader result of "1" means success and clears the error text; any other result
            // reports err_file_invalid together with whatever entries came back.
            new ListTask(callback::onStart, () -> new ArrayList<>(M3u.download(activity, source)),
                    (success, entries) -> callback.onEnd(success,
                            success.equals("1") ? "" : activity.getString(R.string.err_file_invalid), entries))
                    .execute();
        }
    }
}
