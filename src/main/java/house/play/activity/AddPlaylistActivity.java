/*
 * Form screen for adding a playlist, either by browsing for a file or by typing a URL with a name.
 * A radio group switches between the two modes through setBrowseMode; TV boxes start in URL mode,
 * other devices in browse mode. Clicks are handed to PlaylistClickListener instances with codes 2,
 * 3 and 4. File and directory picker results go to PlaylistPickHandler with codes 0 and 1. The
 * DBHelper created in onCreate is closed in onDestroy, and resetForm and showProgress are public
 * for callers to update the form and the add button state.
 */
package house.play.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.s0_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import callbacks.ViewCallback;

import events.PlaylistClickListener;
import app.listeners.PlaylistPickHandler;

import house.play.R;

import java.util.WeakHashMap;


import prefs.PrefManager;

import storage.ContentCache;

import dbase.DBHelper;

import helper.ActivityHelper;

import compat.ViewCompatHelper;
import compat.ViewTagStore;

import house.play.task.MultiTaskRunner;

public class AddPlaylistActivity extends LayoutActivity {

    /**
     * These are the standard MIME types for M3U playlists.
     */
    public static final String[] PLAYLIST_MIME_TYPES =
            {"audio/mpegurl", "audio/x-mpegurl", "application/x-mpegurl",
                    "application/vnd.apple.mpegurl"};

    public PrefManager prefsHelper;
    public ProgressDialog progressDialog;
    public ContentCache actionDialog;
    public EditText nameInput, urlInput;
    public TextView browseButton, browseLabel;

    public DBHelper gridSpacing;
    /**
     * Cleared back to the empty string by resetForm.
     */
    public String urlText = "";
    /**
     * Set only through setBrowseMode. true means the browse panel is shown, false means the URL
     * panel is shown.
     */
    public Boolean browseMode = true;
    /**
     * Both launchers are registered in onCreate, because the activity result API requires
     * registration before the activity reaches STARTED.
     */
    public ActivityResultLauncher filePicker, directoryPicker;

    @Override
    public int D() {
        return R.layout.activity_sign_in_playlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        WeakHashMap registry = ViewTagStore.registry;
        ViewCompatHelper.setCallback(findViewById(R.id.theme_bg), new ViewCallback(12));

        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        ActivityHelper.setupInput(this);
        ActivityHelper.setupTheme(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));

        progressDialog = new ProgressDialog(AddPlaylistActivity.this);
        actionDialog = new ContentCache(AddPlaylistActivity.this, 1);
        gridSpacing = new DBHelper(AddPlaylistActivity.this);
        prefsHelper = new PrefManager(AddPlaylistActivity.this);

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);
        browseButton = findViewById(R.id.btn_browse);
        browseLabel = findViewById(R.id.tv_browse);

        RadioGroup radioGroup = findViewById(R.id.rg);

        // RadioGroup.check does not fire the rd_1/rd_2 click listeners, so setBrowseMode is called
        // as well to keep the panels and browseMode in step with the checked button.
        if (DeviceUtils.isTvBox(AddPlaylistActivity.this)){
            nameInput.requestFocus();
            radioGroup.check(R.id.rd_2);
            setBrowseMode(false);
        } else {
            radioGroup.check(R.id.rd_1);
            setBrowseMode(true);
        }

        findViewById(R.id.rd_1).setOnClickListener(v -> setBrowseMode(true));
        findViewById(R.id.rd_2).setOnClickListener(v -> setBrowseMode(false));

        findViewById(R.id.ll_btn_add).setOnClickListener(new PlaylistClickListener(this, 2));

        findViewById(R.id.btn_list_users).setOnClickListener(new PlaylistClickListener(this, 3));

        browseButton.setOnClickListener(new PlaylistClickListener(this, 4));

        // s0_2(2) and s0_2(3) pair with handler codes 0 and 1, so file and directory results reach
        // different branches of PlaylistPickHandler.
        filePicker = registerForActivityResult(
                new s0_2(2),
                new PlaylistPickHandler(this, 0));

        directoryPicker = registerForActivityResult(
                new s0_2(3),
                new PlaylistPickHandler(this, 1));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Clears the picked value and label and marks the browse button with the danger background. It
     * then posts a MultiTaskRunner with zero delay, so that work runs on a later main-loop pass
     * rather than inside this call.
     */
    public void resetForm() {
        urlText = "";
        browseLabel.setText("");
        browseButton.setBackgroundResource(R.drawable.focused_btn_danger);

        new Handler(Looper.getMainLooper()).postDelayed(new MultiTaskRunner(AddPlaylistActivity.this, 20), 0);
    }

    /**
     * The flag has inverted meaning: false hides the add icon and shows the spinner (work in
     * progress), and true restores the icon. On a TV box, true also returns focus to the add
     * button.
     */
    public void showProgress(boolean show) {
        if (!show){
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(AddPlaylistActivity.this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        }
    }

    /**
     * Exactly one of ll_browse and ll_url is visible after each call; for example, false hides
     * ll_browse and shows ll_url.
     */
    public void setBrowseMode(boolean state) {
        browseMode = state;
        findViewById(R.id.ll_browse).setVisibility(state ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_url).setVisibility(!state ? View.VISIBLE : View.GONE);
    }

    /** Closes the DBHelper opened in onCreate before super.onDestroy. */
    @Override
    public void onDestroy() {
        gridSpacing.close();
        super.onDestroy();
    }

    /**
     * BACK on ACTION_DOWN goes to ActivityHelper.handleBack rather than finish and is consumed;
     * other keys reach super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction()== KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    ActivityHelper.handleBack(AddPlaylistActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }
}
