/*
 * Signs out from a home screen and opens the users list. onLogout passes the MovieUi activity's
 * login state and logout method to signOut, which the BlackPanther callback also uses. signOut
 * clears stored content and the login only for a signed-in user. It then starts UsersListActivity
 * and finishes the home.
 */
package house.play.handlers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import storage.ContentCache;
import house.play.R;
import house.play.activity.UsersListActivity;
import house.play.activity.ui.MovieUiActivity;
import utils.ErrorCallback;
import utils.LogoutCallback;

/** The MovieUi home screen's confirm callback: mode 0 logs out (its only mode). */
public final class MovieUiLogoutCallback implements LogoutCallback, ErrorCallback {

    public final MovieUiActivity activity;
    /**
     * Kept as given but not read; onLogout acts the same for every mode.
     */
    public final int mode;

    public MovieUiLogoutCallback(MovieUiActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onLogout() {
        signOut(activity, activity.spHelper.isLogged(), activity.spHelper::logout);
    }

    /**
     * Leaves a home screen for the users list. A signed-in user's stored content and login are
     * cleared first and the back stack goes ("from" ""); otherwise the list opens on top ("from"
     * "app").
     */
    static void signOut(Activity activity, boolean logged, Runnable clearLogin) {
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (logged) {
            // The content cache is run before the login is cleared, so the stored content goes
            // along with the account.
            new ContentCache(activity, 1).execute();
            clearLogin.run();
            // NEW_TASK with CLEAR_TASK starts the users list in a fresh task, so back cannot
            // return to the home screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches start the list and finish, so the home screen is always left.
        activity.startActivity(intent);
        activity.finish();
    }
}
