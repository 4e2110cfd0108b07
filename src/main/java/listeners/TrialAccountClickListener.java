/*
 * Drives the trial account screen's two buttons. The back mode clears the task down to the sign-in
 * choice screen and closes this one. The trial mode chains two background steps: a ListTask
 * fetches the account rows, onAccount keeps the first row in the shared account field, and a
 * LoginTask then calls onStart and onLoginResult on this same object. onLoginResult reads that
 * field to save the session, so it depends on onAccount having run first.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import java.util.ArrayList;

import app.helper.LoginListener;

import house.play.R;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.TrialAccountActivity;

import item.AuthToken;
import item.UserSession;

import loader.ListTask;

import login.LoginCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import task.LoginTask;

import utils.AppUtils;

/**
 * Buttons of the trial account screen. Mode 0 goes back to the sign-in choices. Mode 1 asks the
 * panel for this device's trial account ("login_trial" with the trial user name; the panel
 * creates it when needed and answers its row as for an activation code: user_type, user_name,
 * user_password, dns_base), then logs in with it like any other account.
 */
public final class TrialAccountClickListener implements View.OnClickListener, LoginListener {
    public final TrialAccountActivity activity;
    public final int mode;
    /** The trial account being logged in (mode 1). */
    private JSONObject account;

    public TrialAccountClickListener(TrialAccountActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP drops the screens above an existing sign-in choice screen instead of
                // stacking a second one, and finish then removes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                // Without a connection no task starts, so the progress dialog is never shown and
                // needs no dismissal.
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                    return;
                }
                // The dialog opens on the main thread before the request; the fetch and the
                // parsing run in the background, and any throw there reaches onAccount as success
                // "0".
                new ListTask(activity.progressDialog::show, () -> accounts(AppUtils.fetch(AppUtils.PANEL_BASE,
                        activity.deviceHelper.buildRequest("login_trial", activity.userName, "", "", ""))),
                        this::onAccount).execute();
                return;
        }
    }

    /** The account rows of a panel answer (rows with "success" only carry the status). */
    private static ArrayList<JSONObject> accounts(String answer) throws Exception {
        ArrayList<JSONObject> rows = new ArrayList<>();
        // A missing key or an answer that is not JSON throws, which ListTask turns into a "0"
        // result.
        JSONArray array = new JSONObject(answer).getJSONArray("NEMOSOFTS_APP");
        for (int i = 0; i < array.length(); i++) {
            if (!array.getJSONObject(i).has("success")) {
                rows.add(array.getJSONObject(i));
            }
        }
        return rows;
    }

    private void onAccount(String success, ArrayList rows) {
        if (activity.isFinishing()) {
            return;
        }
        // Only this failure path closes the dialog here; on success it stays open while the login
        // goes on and is handed to LoginCallback.complete.
        if (!success.equals("1") || rows.isEmpty()) {
            activity.progressDialog.dismiss();
            Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Only the first account row is used; any further rows are ignored.
        account = (JSONObject) rows.get(0);
        new LoginTask(this, account.optString("dns_base"),
                AppUtils.buildLoginUrl(account.optString("user_name"), account.optString("user_password"))).execute();
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onLoginResult(String status, UserSession userSession, AuthToken authToken, String formats) {
        // As after an activation code: the account is saved as a user and opens the home screen.
        String userName = account.optString("user_name");
        LoginCallback.complete(activity, activity.progressDialog, activity.prefsHelper, activity.dbStore, status,
                userName, userName, account.optString("user_password"), account.optString("dns_base"),
                account.optString("user_type"), userSession, authToken, formats);
    }
}
