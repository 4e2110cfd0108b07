/*
 * Shows the account details read from SessionManager's stored preferences: profile name, active
 * and maximum connections, expiry date, user name, message and status. The values are copied into
 * the TextViews once, in onCreate, and nothing re-reads them later in the screen's life. Back
 * finishes the screen and Home goes through ActivityHelper.goHome.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.mediarouter.app.c_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import app.listeners.InsetsListener;

import house.play.R;

import session.SessionManager;

import compat.ViewCompatHelper;

public class ProfileActivity extends LayoutActivity {

    public SessionManager sessionManager;
    /**
     * Each view is bound in onCreate before the block below fills it.
     */
    public TextView tvProfileName, tvActiveConnections, tvCardExpiry, tvCardName,
            tvProfileNote, tvActive, tvActiveNone;

    @Override
    public final int D() {
        return R.layout.activity_profile;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompatHelper.setInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(9));

        ActivityHelper.applyTheme(this);
        ActivityHelper.applyFont(this);
        ActivityHelper.applyLanguage(this);

        sessionManager = new SessionManager(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new c_2(this, 15));
        // TV boxes hide the on-screen back arrow and rely on the remote's Back key.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        tvProfileName = findViewById(R.id.tv_profile_name);
        tvActiveConnections = findViewById(R.id.tv_active_connections);
        tvCardExpiry = findViewById(R.id.tv_card_expiry);
        tvCardName = findViewById(R.id.card_any_name);
        tvProfileNote = findViewById(R.id.tv_profile_note);
        tvActive = findViewById(R.id.tv_active);
        tvActiveNone = findViewById(R.id.tv_active_none);
        {
            tvProfileName.setText(sessionManager.getProfileName());

            // Joins two stored strings as active over maximum, so '1' and '2' give '1 / 2';
            // missing keys give ' / '.
            String connectionCount = ((SharedPreferences) sessionManager.preferences).getString("active_cons", "") + " / "
                    + ((SharedPreferences) sessionManager.preferences).getString("max_connections", "");
            tvActiveConnections.setText(connectionCount);

            // A missing exp_date falls back to the string '0' before it is converted to the 'MMMM
            // dd, yyyy' pattern, which spells out the month name.
            String expDate = FormatUtils.convertIntToDate(((SharedPreferences) sessionManager.preferences).getString("exp_date", "0"), "MMMM dd, yyyy");
            tvCardExpiry.setText(expDate);

            tvCardName.setText(sessionManager.getUserName());
            tvProfileNote.setText(((SharedPreferences) sessionManager.preferences).getString("message", ""));

            // The match is exact and case-sensitive, so only 'Active' shows the active badge. Any
            // other value shows tvActiveNone with the raw status text, which is empty when the key
            // is absent.
            if (((SharedPreferences) sessionManager.preferences).getString("status", "").equals("Active")) {
                tvActive.setVisibility(View.VISIBLE);
                tvActiveNone.setVisibility(View.GONE);
            } else {
                tvActive.setVisibility(View.GONE);
                tvActiveNone.setVisibility(View.VISIBLE);
                tvActiveNone.setText(((SharedPreferences) sessionManager.preferences).getString("status", ""));
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only presses are handled; releases and other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ActivityHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
