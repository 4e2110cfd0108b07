/*
 * Connects a login request's listener to login.LoginCallback.complete. That class is written out
 * in full because it shares this class's simple name. onStart shows the activity's progress
 * dialog. The result is then passed on with the stored account's details and the activity's
 * helpers.
 */
package app.handlers;

import app.helper.LoginListener;
import item.AuthToken;
import item.UserSession;
import app.model.UserLogin;
import house.play.activity.SignInDeviceActivity;
import item.UserItem;

/** Signs in with an account bound to this device, once its login answers. */
public final class LoginCallback implements LoginListener {

    public final int mode;
    public final SignInDeviceActivity activity;
    public final UserLogin user;

    public LoginCallback(int mode, SignInDeviceActivity activity, UserLogin user) {
        this.mode = mode;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onLoginResult(String status, UserSession userSession, AuthToken authToken, String formats) {
        // The username fills two parameter slots. A UserItem supplies its own type; any other
        // UserLogin gets "stream".
        login.LoginCallback.complete(activity, activity.progressDialog, activity.prefsHelper, activity.dbStore, status,
                user.username, user.username, user.password, user.url,
                user instanceof UserItem ? ((UserItem) user).type : "stream",
                userSession, authToken, formats);
    }
}
