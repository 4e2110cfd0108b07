/*
 * Reads this device's id, shows it as "ID - " followed by the id, and sends a get_device_user
 * request with that id through a BackgroundTask built by ApiHelper.buildRequest. The reply goes to
 * MultiCallback with code 4. updateEmptyState then chooses between the vertical users list and an
 * inflated empty view, depending on whether users holds anything. Without a connection no request
 * is sent: a toast appears and the empty view is shown at once.
 */
package house.play.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.AppHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.BackgroundTask;
import app.listeners.MultiCallback;
import app.listeners.SignInDeviceClickListener;
import app.listeners.InsetsListener;

import house.play.R;

import java.util.ArrayList;

import prefs.PrefsHelper;

import dbase.DBHelper;
import data.ApiHelper;

import androidx.core.view.ViewCompat;

import theme.ThemeHelper;

public class SignInDeviceActivity extends LayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    public DBHelper dbStore;
    public ProgressDialog progressDialog;
    public FrameLayout loadingLayout;
    /**
     * Holds "N/A" until onCreate replaces it with the value from DeviceUtils.getDeviceID.
     */
    public String deviceId = "N/A";
    public ProgressBar progressBar;
    public PrefsHelper prefsHelper;
    public ApiHelper deviceHelper;
    public RecyclerView recyclerView;
    /**
     * A raw list checked by updateEmptyState. onCreate creates it empty before any request starts,
     * so the check has a list even if no reply ever arrives.
     */
    public ArrayList users;

    @Override
    public final int D() {
        return R.layout.activity_sign_in_device;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(25));

        ThemeHelper.applyFullScreen(this);
        ThemeHelper.applyStatusBar(this);
        ThemeHelper.applyNavigationBar(this);
        ThemeHelper.applyKeyboardMode(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        deviceId = DeviceUtils.getDeviceID(this);
        ((TextView) findViewById(R.id.tv_device_id)).setText("ID - " + deviceId);

        deviceHelper = new ApiHelper(this);
        prefsHelper = new PrefsHelper(this);
        dbStore = new DBHelper(this);

        users = new ArrayList<>();

        // Container for the empty-state row; updateEmptyState clears it and fills it again.
        loadingLayout = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);

        findViewById(R.id.btn_list_users).setOnClickListener(new SignInDeviceClickListener(this, 0));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInDeviceClickListener(this, 1));

        // The VPN button is shown only when the is_oven check passes; otherwise it is removed with
        // GONE.
        findViewById(R.id.btn_vpn).setVisibility(AppHelper.prefEquals(
                (SharedPreferences) prefsHelper.sharedPreferences,
                "is_oven",
                false,
                true
        )? View.VISIBLE : View.GONE);

        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        // Offline path: after the toast, updateEmptyState runs with the still-empty list, so the
        // spinner is replaced by the empty view.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            updateEmptyState();
        } else {
            // The device id is the fifth argument and the three middle arguments are empty; the
            // task is started right away, and MultiCallback code 4 takes the result.
            new BackgroundTask(
                    new MultiCallback(this, 4),
                    deviceHelper.buildRequest(
                            "get_device_user",
                            "",
                            "",
                            "",
                            deviceId
                    )
            ).execute();
        }

        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.o0_2(this, 13));
    }

    /**
     * When users has entries, the list is shown and both the spinner and the empty container are
     * hidden. When it is empty, the spinner is hidden and the container is cleared and given a
     * fresh row_empty. Clearing first keeps repeated calls from stacking several empty rows.
     */
    public final void updateEmptyState() {
        if (!users.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null parent because it is added to loadingLayout by hand a few lines
            // below; the annotation suppresses the lint warning about that.
            @SuppressLint("InflateParams") View addView = inflater.inflate(R.layout.row_empty, null);
            // Only the main empty message is shown; the sub-message line is hidden.
            addView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            loadingLayout.addView(addView);
        }
    }
}
