/*
 * Builds a trial user name from the device id, shows it, and sends a get_trial request with that
 * name through SeriesSearchTask; the reply goes to TrialAccountCallback. onCreate wires only the
 * users-list button, with TrialAccountClickListener code 0. updateActionButton labels the main
 * button as create or log in, makes it visible and attaches TrialAccountClickListener code 1.
 */
package house.play.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.listeners.InsetsListener;
import listeners.TrialAccountClickListener;
import app.listeners.TrialAccountCallback;

import house.play.R;

import prefs.PrefsHelper;

import dbase.DBHelper;
import data.ApiHelper;

import androidx.core.view.ViewCompat;

import tasks.SeriesSearchTask;

import theme.ThemeHelper;

public class TrialAccountActivity extends LayoutActivity {

    public ProgressDialog progressDialog;
    public PrefsHelper prefsHelper;
    public ApiHelper deviceHelper;
    public TextView tv_msg, tv_login_text, tv_msg_note;
    /**
     * Holds "N/A" until onCreate builds the real name.
     */
    public String userName = "N/A";
    public LinearLayout ll_btn_add;
    public DBHelper dbStore;

    @Override
    public final int D() {
        return R.layout.activity_sign_in_trial;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(27));

        ThemeHelper.applyFullScreen(this);
        ThemeHelper.applyStatusBar(this);
        ThemeHelper.applyNavigationBar(this);
        ThemeHelper.applyKeyboardMode(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        deviceHelper = new ApiHelper(this);
        prefsHelper = new PrefsHelper(this);
        dbStore = new DBHelper(this);

        findViewById(R.id.btn_list_users).setOnClickListener(new TrialAccountClickListener(this, 0));

        // The name is a fixed prefix followed by the upper-cased device id, so it follows the
        // device id.
        userName = "ACMETV" + DeviceUtils.getDeviceID(this).toUpperCase();
        ((TextView) findViewById(R.id.tv_user_name)).setText(userName);
        tv_msg = findViewById(R.id.tv_msg);
        tv_login_text = findViewById(R.id.tv_login_text);
        ll_btn_add = findViewById(R.id.ll_btn_add);
        tv_msg_note = findViewById(R.id.tv_msg_note);
        // Offline, only a toast is shown: no request is sent, and the main button keeps whatever
        // state the layout gives it.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            // The trial user name goes in as the second argument, and the other three are empty
            // strings.
            new SeriesSearchTask(
                    new TrialAccountCallback(this),
                    deviceHelper.buildRequest(
                            "get_trial",
                            userName,
                            "",
                            "",
                            ""
                    )
            ).execute();
        }
    }

    /**
     * isNew true selects the create label, and false selects the log-in label. In both cases the
     * button is made visible and gets a new listener with code 1, so a second call only replaces
     * the label and the listener.
     */
    public static void updateActionButton(TrialAccountActivity activity, boolean isNew) {
        if (isNew) {
            activity.tv_login_text.setText(activity.getString(R.string.create_trial_account));
        } else {
            activity.tv_login_text.setText(activity.getString(R.string.login_trial_account));
        }

        activity.ll_btn_add.setVisibility(View.VISIBLE);
        activity.ll_btn_add.setOnClickListener(new TrialAccountClickListener(activity, 1));
    }
}
