/*
 * One click handler class serves all the buttons of the playlist home, and the mode given at
 * construction picks the action in a switch. Most modes start another screen and leave the home
 * underneath. Logging out instead ends the session and clears the whole task. The live TV and
 * movie screens both get a pageType extra of "playlist".
 */
package listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import house.play.R;
import house.play.activity.DownloadActivity;
import house.play.activity.LiveTvActivity;
import house.play.activity.MovieActivity;
import house.play.activity.MultipleScreenActivity;
import house.play.activity.NotificationsActivity;
import house.play.activity.PlaylistActivity;
import house.play.activity.SettingActivity;
import house.play.activity.UsersListActivity;

/**
 * Tiles and icons of the playlist home. Mode 0 opens the notifications, 1 the downloads, 2 logs
 * out (after a confirmation) to the saved users, 3 opens the settings, 4 the multi-screen, 5 live
 * TV and 6 the movies, both from the playlist.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final PlaylistActivity activity;
    /**
     * Values outside 0 to 5 fall through to the movies case.
     */
    public final int mode;

    public PlaylistClickListener(PlaylistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 2:
                // Nothing happens until Yes is pressed; No has a null listener, so it only closes
                // the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.logout)
                        .setPositiveButton(R.string.dialog_yes, (dialog, which) -> logout())
                        .setNegativeButton(R.string.dialog_no, null)
                        .show();
                return;
            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 4:
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                return;
            case 5: {
                Intent intent = new Intent(activity, LiveTvActivity.class);
                // The same extra key and value as the movies case below.
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(activity, MovieActivity.class);
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
                return;
            }
        }
    }

    /** Ends the playlist session; the saved users list starts a new task. */
    private void logout() {
        // The session ends first, before any navigation starts.
        activity.sessionManager.logout();
        Intent intent = new Intent(activity, UsersListActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every screen of the task, so Back cannot
        // return to the home.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // An empty "from" extra, the same one the sign-in screen sends.
        intent.putExtra("from", "");
        Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        activity.startActivity(intent);
        activity.finish();
    }
}
