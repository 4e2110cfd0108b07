/*
 * Shows the app's about screen in landscape. It fills the author, email, website, contact and
 * description fields from the preferences held by PrefManager, and sets a fixed version string.
 * Closing the screen has three routes: the on-screen back icon (hidden on TV boxes), the
 * OnBackPressedDispatcher callback, and onKeyDown for the BACK key. onKeyDown also sends the HOME
 * key to ActivityHelper.goHome.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;

import callbacks.ViewCallback;

import house.play.R;

import java.util.WeakHashMap;

import prefs.PrefManager;

import compat.ViewCompatHelper;
import compat.ViewTagStore;

public class AboutUsActivity extends LayoutActivity {

    public static final int DEFAULT_ZERO = 0;
    public PrefManager prefsHelper;

    public TextView
                versionView;

    public TextView
                companyView,
                emailView,
                websiteView,
                contactView,
                descriptionView;

    /**
     * Supplies activity_about_us as this screen's layout through the base class's D hook.
     */
    @Override
    public int D() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        WeakHashMap registry = ViewTagStore.registry;
        ViewCompatHelper.setCallback(findViewById(R.id.theme_bg), new ViewCallback(11));

        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        ActivityHelper.setupTheme(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));

        // back key
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        // On a TV box the on-screen back icon is hidden, but the BACK key paths below still close
        // the screen.
        if (DeviceUtils.isTvBox(AboutUsActivity.this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefsHelper = new PrefManager(this);

        this.companyView =  findViewById(R.id.tv_company);
        this.emailView =  findViewById(R.id.tv_email);
        this.websiteView =  findViewById(R.id.tv_website);
        this.contactView =  findViewById(R.id.tv_contact);
        this.descriptionView =  findViewById(R.id.tv_app_des);
        this.versionView = findViewById(R.id.tv_version);

        // Each key is read with an empty default and then tested with isEmpty, so a missing key
        // and a stored empty string both show "N/A"; for example, no app_author entry displays
        // "N/A".
        String author = ((SharedPreferences) prefsHelper.preferences).getString("app_author", "");
        companyView.setText(TextUtils.isEmpty(author) ? "N/A" : author);
        String email = ((SharedPreferences) prefsHelper.preferences).getString("app_email", "");
        emailView.setText(TextUtils.isEmpty(email) ? "N/A" : email);
        String website = ((SharedPreferences) prefsHelper.preferences).getString("app_website", "");
        websiteView.setText(TextUtils.isEmpty(website) ? "N/A" : website);
        String contact = ((SharedPreferences) prefsHelper.preferences).getString("app_contact", "");
        contactView.setText(TextUtils.isEmpty(contact) ? "N/A" : contact);
        String description = ((SharedPreferences) prefsHelper.preferences).getString("app_description", "");
        descriptionView.setText(TextUtils.isEmpty(description) ? "N/A" : description);
        // The version text is a literal and is not read from preferences or package info.
        versionView.setText("12.1.2");

        // Enabled from the start (true), so the system back gesture or button always finishes this
        // screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Only ACTION_DOWN events are handled. BACK finishes and HOME goes home, and both are consumed
     * by returning true; every other key falls through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(event.getAction()== KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    ActivityHelper.goHome(AboutUsActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }
}
