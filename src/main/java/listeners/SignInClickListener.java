/*
 * Handles the sign-in screen's buttons through a mode switch. The login path runs in a fixed
 * order: every field must be filled, the device must be online, and only then does LoginTask start
 * with the cleaned URL and a query built from the user name and password. Its result goes to
 * MultiCallback, not to this class. The other modes move to another screen and finish this one.
 */
package listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.listeners.MultiCallback;

import house.play.R;
import house.play.activity.OpenVPNActivity;
import house.play.activity.SignInActivity;
import house.play.activity.TrialAccountActivity;
import house.play.activity.UsersListActivity;

import task.LoginTask;

import utils.AppUtils;

/**
 * Buttons of the sign-in screen. Mode 0 checks the fields and logs in at the typed server
 * (MultiCallback mode 2 then saves the user and opens the home screen); 1 opens the saved users,
 * 2 the VPN screen and any other mode the trial account screen.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final SignInActivity activity;
    public final int mode;

    public SignInClickListener(SignInActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // The first empty field, in screen order, is refused and focused.
                EditText[] fields = {activity.anyNameEditTextView, activity.userNameEditTextView,
                        activity.mPasswordEditTextView, activity.mUrlEditTextView};
                // Fields are checked in array order, name, user name, password, URL: an empty
                // password with a blank URL focuses the password.
                for (EditText field : fields) {
                    if (TextUtils.isEmpty(field.getText().toString().trim())) {
                        Toasty.makeText(activity, activity.getString(R.string.err_cannot_empty), Toast.LENGTH_SHORT);
                        field.requestFocus();
                        return;
                    }
                }
                // Checked only after the fields, so an empty field is reported even when offline.
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                    return;
                }
                // The URL loses its spaces, as in the profile stored after the login.
                String url = activity.mUrlEditTextView.getText().toString().replace(" ", "");
                // The user name and password are sent untrimmed, although the emptiness check
                // above trimmed them.
                new LoginTask(new MultiCallback(activity, 2), url,
                        AppUtils.buildLoginUrl(activity.userNameEditTextView.getText().toString(),
                                activity.mPasswordEditTextView.getText().toString())).execute();
                return;
            }
            case 1:
                open(UsersListActivity.class);
                return;
            case 2:
                open(OpenVPNActivity.class);
                return;
            // Any mode above 2 opens the trial account screen.
            default:
                open(TrialAccountActivity.class);
                return;
        }
    }

    /**
     * Shared by modes 1 to 3: each passes an empty "from" extra and finishes this screen, so Back
     * does not return to it.
     */
    private void open(Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        // This screen finishes, as the other sign-in screens do.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }
}
