/*
 * Handles clicks on SignInCodeActivity, with the constructor's mode choosing one of three actions.
 * Mode 0 checks the activation code field and, when online, runs a background request whose result
 * goes to a MultiCallback in mode 3. Mode 1 and every other mode replace the sign-in screen with
 * SelectPlayerActivity or OpenVPNActivity respectively.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import house.play.R;
import house.play.activity.OpenVPNActivity;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.SignInCodeActivity;
import util.AppUtil;

public final class SignInCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final SignInCodeActivity activity;

    public SignInCodeClickListener(SignInCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SignInCodeActivity activity = this.activity;
        switch (mode) {
            case 0:
                View focusView = null;
                boolean cancel = false;
                // Clearing the old error first means a message from an earlier attempt does not
                // remain once the field has text.
                activity.activationCodeField.setError(null);
                // Only an empty field is rejected; text made of spaces passes this check.
                if (TextUtils.isEmpty(activity.activationCodeField.getText().toString())) {
                    activity.activationCodeField.setError(AppUtil.toErrorText(activity.getString(R.string.err_cannot_empty)));
                    focusView = activity.activationCodeField;
                    cancel = true;
                }
                if (cancel) {
                    if (focusView != null) {
                        focusView.requestFocus();
                        return;
                    }
                    return;
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The typed code goes in as the last argument of getApiRequest under the
                    // "get_activation_code" action, with the three middle arguments left as empty
                    // strings.
                    new BackgroundTask(
                            new MultiCallback(activity, 3),
                            activity.activationHelper.getApiRequest("get_activation_code", "", "", "", activity.activationCodeField.getText().toString())
                    ).execute();
                    return;
                }
            case 1:
                activity.getClass();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP drops activities stacked above an existing SelectPlayerActivity, and
                // finish() removes the sign-in screen so back does not return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                activity.getClass();
                Intent intent2 = new Intent(activity, OpenVPNActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("from", "");
                activity.startActivity(intent2);
                activity.finish();
                return;
        }
    }
}
