/*
 * Gives ActivityCallback a row action that signs in with the tapped account. The action reads the
 * account from the activity's users list by position, checks the network, and starts a LoginTask
 * whose LoginCallback gets the mode, the activity and the account.
 */
package common;

import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import app.handlers.LoginCallback;
import app.listeners.ActivityCallback;
import app.model.UserLogin;
import app.task.LoginTask;
import house.play.R;
import house.play.activity.SignInDeviceActivity;
import utils.AppUtils;

/**
 * The row action of the device sign-in list: a tapped account signs in at its server (when a
 * network is up).
 */
public final class ClickHandler extends ActivityCallback {

    public final int mode;

    public ClickHandler(SignInDeviceActivity activity, int mode) {
        super(activity, position -> signIn(activity, mode, position));
        this.mode = mode;
    }

    private static void signIn(SignInDeviceActivity activity, int mode, int position) {
        // The position must index users and the entry must be a UserLogin, or this cast fails.
        UserLogin user = (UserLogin) activity.users.get(position);
        // Without a network only a toast appears and no request is sent.
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            return;
        }
        new LoginTask(new LoginCallback(mode, activity, user), user.url,
                AppUtils.encodeCredentials(user.username, user.password)).execute();
    }
}
