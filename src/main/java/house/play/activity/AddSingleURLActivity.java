/*
 * Form screen for adding a single stream by name and URL. The two buttons are wired to
 * AddSingleUrlClickListener with codes 0 and 1. The static showLoading toggles the add button
 * between its icon and a spinner. A DBHelper is created in onCreate and closed in onDestroy. A
 * back gesture finishes the screen, while the BACK key is sent to ActivityHelper.handleBack
 * instead.
 */
package house.play.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import callbacks.ViewCallback;

import app.listeners.AddSingleUrlClickListener;

import house.play.R;

import java.util.Random;
import java.util.WeakHashMap;


import prefs.PrefManager;

import utils.AppUtils;

import dbase.DBHelper;

import helper.ActivityHelper;

import compat.ViewCompatHelper;
import compat.ViewTagStore;

public class AddSingleURLActivity extends LayoutActivity {

    public static final int DEFAULT_ZERO = 0;
    public ProgressDialog progressDialog;
    public PrefManager prefsHelper;

    public EditText nameInput;
    public EditText urlInput;
    public DBHelper resource;

    /**
     * Takes the activity explicitly because it is static. false switches to the spinner at once.
     * true restores the icon only after 400 ms posted to the main looper, so a false then true
     * pair keeps the spinner visible for at least 400 ms after true.
     */
    public static void showLoading(AddSingleURLActivity activity, boolean show) {
        if (!show){
            activity.findViewById(R.id.iv_add).setVisibility(View.GONE);
            activity.findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                activity.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_add).setVisibility(View.GONE);
            }, 400);
        }
    }

    /**
     * Supplies activity_sign_in_single_url as the layout through the base class's D hook.
     */
    @Override
    public int D() {
        return R.layout.activity_sign_in_single_url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        WeakHashMap registry = ViewTagStore.registry;
        ViewCompatHelper.setCallback(findViewById(R.id.theme_bg), new ViewCallback(13));

        ActivityHelper.setupTheme(this);
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        ActivityHelper.setupInput(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));

        progressDialog = new ProgressDialog(AddSingleURLActivity.this);
        prefsHelper = new PrefManager(AddSingleURLActivity.this);
        resource = new DBHelper(AddSingleURLActivity.this);

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);

        findViewById(R.id.ll_btn_add).setOnClickListener(new AddSingleUrlClickListener(this, 0));

        findViewById(R.id.btn_list_single).setOnClickListener(new AddSingleUrlClickListener(this, 1));

        // On a TV box the list button cannot take focus in touch mode, and initial focus goes to
        // the name field so the remote starts on the form.
        if (DeviceUtils.isTvBox(AddSingleURLActivity.this)) {
            findViewById(R.id.btn_list_single).setFocusableInTouchMode(false);
            nameInput.requestFocus();
        }

        // This finishes directly, whereas the BACK key in onKeyDown goes through
        // ActivityHelper.handleBack, so the two back paths can behave differently.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Closes the DBHelper before super.onDestroy. Any exception from close is ignored, so
     * teardown always reaches super.
     */
    @Override
    public void onDestroy() {
        try {
            resource.close();
        } catch (Exception e) {
            Random random = AppUtils.random;
        }
        super.onDestroy();
    }

    /**
     * Only ACTION_DOWN of BACK is intercepted and consumed; any other key or action reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction()== KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    ActivityHelper.handleBack(AddSingleURLActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }
}
