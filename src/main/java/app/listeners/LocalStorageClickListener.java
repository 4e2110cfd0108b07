/*
 * Handles the local storage screen's buttons. Action 0 opens the system video picker, and any
 * other action sets the login type to "none" and moves to player selection, closing this screen.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import house.play.activity.LocalStorageActivity;
import house.play.activity.SelectPlayerActivity;

import app.prefs.PlayerVarsBuilder;

public final class LocalStorageClickListener implements View.OnClickListener {

    private final int action;
    private final LocalStorageActivity activity;

    public LocalStorageClickListener(LocalStorageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Without storage permission the click does nothing. The picked video comes back
                // through pickerLauncher.
                if (activity.hasStoragePermission()) {
                    Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    activity.pickerLauncher.launch(intent1);
                }
                break;
            default:
                new PlayerVarsBuilder(activity);
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen already reads "none".
                editor.putString("login_type", "none");
                editor.apply();

                Intent intent_set_player = new Intent(activity, SelectPlayerActivity.class);
                // finish removes this screen after the new one is started, so back does not return
                // to local storage.
                intent_set_player.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_set_player.putExtra("from", "");
                activity.startActivity(intent_set_player);
                activity.finish();
                break;
        }
    }
}
