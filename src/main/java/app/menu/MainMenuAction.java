/*
 * Opens the screen for one main-menu entry when run, with action choosing the target. Every entry
 * except logout starts a new screen on top of the current one. Logout alone finishes the current
 * screen, and it may clear stored data.
 */
package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import house.play.R;
import house.play.activity.CatchUpActivity;
import house.play.activity.CategoriesActivity;
import house.play.activity.DownloadActivity;
import house.play.activity.MultipleScreenActivity;
import house.play.activity.ProfileActivity;
import house.play.activity.SettingActivity;
import house.play.activity.UsersListActivity;
import prefs.PrefsHelper;
import storage.ContentCache;

/**
 * An entry of the main menu: 1 profile, 2 logout, 3 settings, 4 downloads, 5 live TV with EPG,
 * 6 catch-up, 7 multi-screen.
 */
public final class MainMenuAction implements Runnable {

    public final Activity activity;
    public final int action;

    public MainMenuAction(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // The default branch covers 7 and also any value outside 1 to 6; all of these open the
        // multi-screen view.
        switch (action) {
            case 1:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 2: {
                // As on the themed home screens: a signed-in session is cleared and the users list
                // opens on a fresh task; otherwise the users list opens from the app.
                PrefsHelper prefs = new PrefsHelper(activity);
                Intent users = new Intent(activity, UsersListActivity.class);
                // Cached content is cleared first, and only then is the stored login dropped.
                if (prefs.isLogged()) {
                    new ContentCache(activity, 1).clearData();
                    prefs.logout();
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to
                    // screens of the signed-out session.
                    users.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The from extra tells the two paths apart: it is empty after a logout and
                    // "app" otherwise.
                    users.putExtra("from", "");
                    Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
                } else {
                    users.putExtra("from", "app");
                }
                activity.startActivity(users);
                // Both paths finish the menu's screen after starting the users list.
                activity.finish();
                break;
            }
            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity, CategoriesActivity.class));
                break;
            case 6:
                activity.startActivity(new Intent(activity, CatchUpActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                break;
        }
    }
}
