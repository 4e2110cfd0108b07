/*
 * Lists local video files in a two-column grid and serves as a landscape start screen with an exit
 * dialog. On creation it styles the window and wires the picker and exit buttons. Outside TV boxes
 * it also preloads rewarded and interstitial ads, then asks for notification permission. Videos
 * are loaded by a LoadTask only when the storage permission for the running API level is already
 * granted; otherwise hasStoragePermission launches the system request through permissionLauncher.
 * updateEmptyState switches between the grid and an empty-state row based on the shared videos
 * list.
 */
package house.play.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.s0_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedListAdapter;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import b6.s_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import config.AppConfig;

import helper.ActivityHelper;

import dialog.DialogUtils;

import house.play.dispatch.CallbackDispatcher;

import androidx.recyclerview.widget.DefaultItemAnimator;

import house.play.R;

import app.listeners.ActivityTask;
import app.listeners.InsetsListener;
import listeners.LoadTask;
import app.listeners.LocalStorageClickListener;
import app.listeners.PermissionResultCallback;

import java.util.ArrayList;

public class LocalStorageActivity extends LayoutActivity {

    public RecyclerView videoGrid;
    public MixedListAdapter videoAdapter;
    public ArrayList videos;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;
    public static final int ZERO_CODE = 0;
    /**
     * Both launchers are registered in field initializers, before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new s0_2(2), new PermissionResultCallback(this));

    public final ActivityResultLauncher pickerLauncher =
            registerForActivityResult(new s0_2(3), new CallbackDispatcher(this, 28));

    @Override
    public final int D() {
        return R.layout.activity_themes_local_storage;
    }

    /**
     * The permission depends on the API level: READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE
     * from 29 to 32, and WRITE_EXTERNAL_STORAGE below 29. On API 30, for example,
     * READ_EXTERNAL_STORAGE is checked. Calling this has a side effect: when the permission is
     * missing it launches the request and returns false.
     */
    public final Boolean hasStoragePermission() {
        String permission;
        int api_level = Build.VERSION.SDK_INT;
        if (api_level >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (api_level >= Build.VERSION_CODES.Q) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission);
            return false;
        }
        return true;
    }

    public final void updateEmptyState() {
        // The grid takes focus only on a TV box, where navigation is done by keys.
        if (!videos.isEmpty()) {
            videoGrid.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                videoGrid.requestFocus();
            }
        } else {
            videoGrid.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed before inflating, so repeated empty calls show one row. The
            // sub-message view of the empty row is hidden on this screen.
            emptyContainer.removeAllViews();
            @SuppressLint("InflateParams") View vi;
            vi = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            vi.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(vi);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(2));

        ActivityHelper.setupWindow(this);

        ActivityHelper.applyStyle(this);
        ActivityHelper.applyScreenSettings(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));

        progressDialog = new ProgressDialog(this);
        videos = new ArrayList<>();

        findViewById(R.id.iv_picker_video).setOnClickListener(new LocalStorageClickListener(this, 0));
        findViewById(R.id.iv_exit).setOnClickListener(new LocalStorageClickListener(this, 1));

        emptyContainer = findViewById(R.id.fl_empty);
        videoGrid = findViewById(R.id.rv);

        // The grid has two columns; the span passed to the constructor and the one set afterwards
        // are both 2.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.setSpanCount(2);
        videoGrid.setLayoutManager(mGridLayoutManager);
        videoGrid.setItemAnimator(new DefaultItemAnimator());

        // A back callback is registered with the dispatcher, and onKeyDown below also handles the
        // back key by showing the exit dialog.
        OnBackPressedCallback callback = new o0_2(this, 7);
        getOnBackPressedDispatcher().addCallback(LocalStorageActivity.this, callback);

        // This task is posted to run 600 ms after creation, independently of the permission check
        // below.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(this, ZERO_CODE), 600);

        // Ads are requested only when the device is not a TV box.
        if (!DeviceUtils.isTvBox(this)) {
            s_2 s = new s_2(this);
            s.j();

            // One rewarded ad is loaded if any of the five reward flags is on.
            if (AppConfig.isRewardLive || AppConfig.isRewardMovies || AppConfig.isRewardSeries || AppConfig.isRewardEpisodes || AppConfig.isRewardLocal) {
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }

            if (Boolean.TRUE.equals(AppConfig.isInterstitial)) {
                Bundle extras = new Bundle();
                // The "npa" extra set to "1" asks AdMob for non-personalized ads on this
                // interstitial request.
                extras.putString("npa", "1");

                InterstitialAd.load(
                        getApplicationContext(),
                        AppConfig.interstitialAdId,
                        new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build(),
                        new InterstitialLoadCallback());
            }
        }

        com.onesignal.OneSignal.getNotifications().requestPermission(false, com.onesignal.Continue.none());

        // When the permission is missing, the request has already been launched inside
        // hasStoragePermission and no load starts here.
        if (hasStoragePermission()) {
            new LoadTask(this, 6).execute();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {// This is used to navigate through keys
        // Back on key-down shows the exit dialog instead of finishing; other keys get the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    DialogUtils.showExitDialog(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate, so the recreated activity's own onResume does not
        // trigger another recreate.
        if (Boolean.TRUE.equals(AppConfig.isRecreate)) {
            AppConfig.isRecreate = false;
            recreate();
        }
        super.onResume();
    }
}
