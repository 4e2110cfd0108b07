/*
 * Updates the trial account screen around a trial request: onStart shows the progress dialog.
 * onTrialResult dismisses the dialog and, on success, styles and fills the message according to
 * the result type.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import compat.Colors;
import house.play.R;
import house.play.activity.TrialAccountActivity;
import interfaces.TrialListener;

public final class TrialAccountCallback implements TrialListener {

    public final TrialAccountActivity activity;

    public TrialAccountCallback(TrialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onTrialResult(String success, String type, String response) {
        TrialAccountActivity a = this.activity;
        // No views are touched once the activity is finishing.
        if (a.isFinishing()) {
            return;
        }
        a.progressDialog.dismiss();
        // Only a success string of "1" shows the response text. Anything else gives the server
        // connection error toast.
        if (success.equals("1")) {
            // Types "1" and "2" differ only in the flag passed to updateActionButton. Any other
            // type clears the login text, hides the add button and shows the stored trial_note,
            // with a different message colour.
            switch (type) {
                case "1":
                    TrialAccountActivity.updateActionButton(a, false);
                    a.tv_msg.setTextColor(Colors.getColor(a, R.color.color_setting_5));
                    break;
                case "2":
                    TrialAccountActivity.updateActionButton(a, true);
                    a.tv_msg.setTextColor(Colors.getColor(a, R.color.color_setting_5));
                    break;
                default:
                    a.tv_login_text.setText("");
                    a.ll_btn_add.setVisibility(View.GONE);
                    a.tv_msg_note.setVisibility(View.VISIBLE);
                    a.tv_msg_note.setText(((SharedPreferences) a.prefsHelper.prefs).getString("trial_note", ""));
                    a.tv_msg.setTextColor(Colors.getColor(a, R.color.color_setting_1));
                    break;
            }
            a.tv_msg.setText(response);
        } else {
            Toasty.makeText(a, a.getString(R.string.err_server_not_connected), 0);
        }
    }
}
