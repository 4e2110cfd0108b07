/*
 * Builds a landscape sign-in form with name, user name, password and server URL fields, a
 * show/hide toggle for the password, and four buttons that all go to SignInClickListener with
 * codes 0 to 3. The form runs in one of two modes taken from the "from" intent extra. A value of
 * "stream" turns off is_xui, which hides the lines button and changes which preference flag and
 * which database table feed the horizontal server list. Tapping a server entry copies it into the
 * URL field and shows the URL row. Views and helpers live in public fields, and each click
 * listener is given this activity.
 */
package house.play.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.AppHelper;

import app.listeners.InsetsListener;
import listeners.SignInClickListener;

import app.adapter.MediaListAdapter;

import house.play.R;

import java.util.ArrayList;

import helper.ActivityHelper;

import prefs.PrefsHelper;

import dbase.DBHelper;

import androidx.core.view.ViewCompat;

import theme.ThemeHelper;

public class SignInActivity extends LayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    public EditText anyNameEditTextView, userNameEditTextView, mPasswordEditTextView, mUrlEditTextView;
    public LinearLayout ll_url;
    public ProgressDialog progressDialog;
    /**
     * Starts false, so the password opens masked and the toggle starts with the visibility_off
     * icon; only the toggle's click handler changes it.
     */
    public boolean isVisibility = false;
    /**
     * Defaults to the first mode; only a "from" extra equal to "stream" clears it, and nothing in
     * this class sets it back.
     */
    public boolean is_xui = true;
    public DBHelper dbStore;
    public MediaListAdapter mediaListAdapter;
    public PrefsHelper prefsHelper;
    public RecyclerView rv_dns;

    @Override
    public final int D() {
        return R.layout.activity_sign_in;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(23));

        ThemeHelper.applyFullScreen(this);
        ThemeHelper.applyStatusBar(this);
        ThemeHelper.applyNavigationBar(this);
        ThemeHelper.applyKeyboardMode(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        String mType = getIntent().getStringExtra("from");
        // A missing extra leaves the default mode, and the null check keeps equals from being
        // called on null.
        if (mType != null) {
            if (mType.equals("stream")) {
                is_xui = false;
            }
        }

        progressDialog = new ProgressDialog(this);
        prefsHelper = new PrefsHelper(this);
        dbStore = new DBHelper(this);

        ll_url = findViewById(R.id.ll_url);
        anyNameEditTextView = findViewById(R.id.et_any_name);
        userNameEditTextView = findViewById(R.id.et_user_name);
        mPasswordEditTextView = findViewById(R.id.et_login_password);
        mUrlEditTextView = findViewById(R.id.et_url);
        ImageView iv_visibility = findViewById(R.id.iv_visibility);
        // The starting icon is chosen from isVisibility so the icon and the masking agree before
        // the first tap.
        iv_visibility.setImageResource(isVisibility ? R.drawable.ic_login_visibility : R.drawable .ic_login_visibility_off);
        // Each tap flips isVisibility and swaps the icon and the transformation together:
        // PasswordTransformationMethod masks the text, and HideReturnsTransformationMethod shows
        // it as typed.
        iv_visibility.setOnClickListener(view -> {
            if (isVisibility) {
                isVisibility = false;
                iv_visibility.setImageResource(R.drawable.ic_login_visibility_off);
                mPasswordEditTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isVisibility = true;
                iv_visibility.setImageResource(R.drawable.ic_login_visibility);
                mPasswordEditTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

        // One listener class serves every button here, and the integer passed with the activity
        // tells the buttons apart.
        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.btn_list_users).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInClickListener(this, 2));

        // The VPN button stays visible only when prefEquals matches for is_oven; otherwise GONE
        // takes it out of the layout entirely.
        findViewById(R.id.btn_vpn).setVisibility(AppHelper.prefEquals(
                (SharedPreferences) prefsHelper.sharedPreferences,
                "is_oven",
                false,
                true
        )? View.VISIBLE : View.GONE);

        // In stream mode the lines button is always hidden; in the default mode it is hidden only
        // when the is_trial check matches. Its click listener is attached in every case.
        if (is_xui) {
            if (AppHelper.prefEquals((SharedPreferences) prefsHelper.sharedPreferences, "is_trial", true, false)) {
                findViewById(R.id.btn_lines).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.btn_lines).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_lines).setOnClickListener(new SignInClickListener(this, 3));

        // On TV boxes the first field takes focus so remote navigation starts at the top of the
        // form.
        if (DeviceUtils.isTvBox(this)) {
            anyNameEditTextView.requestFocus();
        }

        rv_dns = findViewById(R.id.rv_dns);
        rv_dns.setHasFixedSize(true);
        // Server entries scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_dns.setLayoutManager(layoutManager);
        rv_dns.setNestedScrollingEnabled(false);

        // The list starts empty, so if the flag is off or loading throws, the adapter is still
        // built, over an empty list.
        ArrayList arrayListDns = new ArrayList<>(); //initializing the data list
        try {
            boolean isDnsEnabled;
            String dnsName;
            // The mode picks the flag and the table together: the default mode reads is_xui_dns
            // and tbl_dns_xui, and stream mode reads is_stream_dns and tbl_dns_stream.
            if (is_xui) {
                isDnsEnabled = Boolean.TRUE.equals(((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("is_xui_dns", false));
                dnsName = "tbl_dns_xui";
            } else {
                isDnsEnabled = Boolean.TRUE.equals(((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("is_stream_dns", false));
                dnsName = "tbl_dns_stream";
            }
            // When the flag is off, the database is not read at all and the server list is hidden.
            if (isDnsEnabled) {
                // The loaded rows are copied into a new list and then merged, so arrayListDns
                // holds its own list object.
                ArrayList oldArrayListDns = new ArrayList<>(dbStore.loadDns(dnsName)); //initializing the data list
                if (!oldArrayListDns.isEmpty()) {
                    arrayListDns.addAll(oldArrayListDns);
                }
            } else {
                rv_dns.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // the DNS list stays empty when it cannot be loaded
        }

        // The callback receives the chosen entry's value, writes it into the URL field and reveals
        // the URL row.
        mediaListAdapter = new MediaListAdapter(this, (ArrayList<models.Dns>) arrayListDns, entry -> {
            mUrlEditTextView.setText(entry);
            ll_url.setVisibility(View.VISIBLE);
        });
        rv_dns.setAdapter(mediaListAdapter);

        mediaListAdapter.index = 0;
        mediaListAdapter.notifyDataSetChanged();

        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.o0_2(this, 11));
    }

    /**
     * Passing true shows the add icon, hides the progress bar and, on TV boxes, puts focus back on
     * the add button. Passing false hides the icon and shows the progress bar.
     */
    public final void setAddButtonLoading(boolean isLoading) {
        if (isLoading) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed. It goes to ActivityHelper.handleBack,
        // and returning true marks it handled; every other key and action falls through to the
        // superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            ActivityHelper.handleBack(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
