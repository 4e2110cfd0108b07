/*
 * Connects an activation-code sign-in to a shared login ending. onStart shows the activity's
 * progress dialog. onLoginResult hands complete the server's answer together with the stored
 * account's name, password, server and type. complete is static and takes the activity, dialog,
 * preferences and database as arguments, reading nothing from this object.
 */
package login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;

import app.helper.LoginListener;
import item.AuthToken;
import app.item.UserProfile;
import item.UserSession;
import helper.ActivityHelper;
import dbase.DBHelper;
import house.play.R;
import house.play.activity.SignInCodeActivity;
import item.UserItem;
import prefs.PrefsHelper;

/** Signs in with the account an activation code stands for, once its login answers. */
public final class LoginCallback implements LoginListener {

    public final SignInCodeActivity activity;
    public final UserItem user;

    public LoginCallback(SignInCodeActivity activity, UserItem user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onLoginResult(String status, UserSession userSession, AuthToken authToken, String formats) {
        complete(activity, activity.progressDialog, activity.prefsHelper, activity.dbStore, status,
                user.userName, user.userName, user.userPassword, user.dnsBase, user.type,
                userSession, authToken, formats);
    }

    /**
     * The end of a login: a refused one shows the error; an accepted one saves the account as a
     * user (type "xui" or "stream"), makes it the signed-in one and opens the home screen.
     */
    public static void complete(Activity activity, ProgressDialog progress, PrefsHelper prefs, DBHelper users,
                                String status, String name, String userName, String password, String url, String type,
                                UserSession userSession, AuthToken authToken, String formats) {
        // A finishing activity gets no dialog dismissal, toast or navigation, so nothing is
        // attached to a closing window.
        if (activity.isFinishing()) {
            return;
        }
        progress.dismiss();
        // Only the exact status "1" counts as success; any other status leaves preferences and the
        // user database untouched.
        if (!status.equals("1")) {
            Toasty.makeText(activity, activity.getString(R.string.err_login_not_incorrect), Toast.LENGTH_SHORT);
            return;
        }
        boolean xui = "xui".equals(type);
        // The saved user's type and the login type below come from the same flag. "xui" gives
        // "xui" and "one_ui"; any other type gives "stream" for both.
        prefs.setLoginData(users.saveUser(new UserProfile("", name, userName, password, url, xui ? "xui" : "stream")));
        prefs.setUserInfo(userSession, authToken);
        prefs.setLoginType(xui ? "one_ui" : "stream");
        // Live format from the allowed formats: "" gives 0, "m3u8,ts" gives 2 because it contains
        // m3u8, and "ts" gives 1.
        prefs.setLiveFormat(formats.isEmpty() ? 0 : formats.contains("m3u8") ? 2 : 1);
        prefs.setAnyName(name);
        // These three flags go through the shared editor and are stored together by the single
        // apply below, which does not block the caller.
        SharedPreferences.Editor editor = prefs.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        // The home screen opens only after every preference above has been set.
        ActivityHelper.openMain(activity);
    }
}
