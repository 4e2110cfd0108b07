/*
 * Shows a landscape sign-in screen with one activation-code field and three buttons, all sent to
 * SignInCodeClickListener with codes 0 to 2. onCreate stores an ApiHelper, a PrefsHelper, a
 * DBHelper and a progress dialog in public fields next to the code field, and each listener is
 * given this activity.
 */
package house.play.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import helper.AppHelper;

import app.listeners.SignInCodeClickListener;
import app.listeners.InsetsListener;

import house.play.R;

import prefs.PrefsHelper;

import dbase.DBHelper;
import data.ApiHelper;

import androidx.core.view.ViewCompat;

import theme.ThemeHelper;

public class SignInCodeActivity extends LayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    public EditText activationCodeField;
    public ProgressDialog progressDialog;
    public ApiHelper activationHelper;
    public PrefsHelper prefsHelper;
    public DBHelper dbStore;

    @Override
    public final int D() {
        return R.layout.activity_sign_in_code;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(24));

        ThemeHelper.applyFullScreen(this);
        ThemeHelper.applyStatusBar(this);
        ThemeHelper.applyNavigationBar(this);
        ThemeHelper.applyKeyboardMode(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        activationHelper = new ApiHelper(this);
        prefsHelper = new PrefsHelper(this);
        dbStore = new DBHelper(this);

        activationCodeField = findViewById(R.id.et_activation_code);

        // The add, users-list and VPN buttons share one listener class and are told apart by the
        // integer code.
        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInCodeClickListener(this, 0));
        findViewById(R.id.btn_list_users).setOnClickListener(new SignInCodeClickListener(this, 1));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInCodeClickListener(this, 2));

        // The VPN button is shown only when the is_oven preference check passes; otherwise GONE
        // removes it from the layout.
        findViewById(R.id.btn_vpn).setVisibility(AppHelper.prefEquals(
                (SharedPreferences) prefsHelper.sharedPreferences,
                "is_oven",
                false,
                true
        )? View.VISIBLE : View.GONE);

        // On TV boxes the code field takes focus first, so it can be typed into without moving the
        // remote cursor.
        if (DeviceUtils.isTvBox(this)) {
            activationCodeField.requestFocus();
        }

        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.o0_2(this, 12));
    }
}
