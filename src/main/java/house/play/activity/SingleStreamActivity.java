/*
 * Sets up a screen with a two-column grid tied to the streams field and four buttons (settings,
 * notifications, downloads, add URL) sent to SingleStreamClickListener with codes 0 to 3. LoadTask
 * with code 8 is started with this activity. updateEmptyState shows either the grid or an inflated
 * empty row, depending on streams. onCreate also sets a network-type icon, schedules ActivityTask
 * code 18 after 600 ms, loads ads only on devices that are not TV boxes, and makes a permission
 * request. The DBHelper opened here is closed in onDestroy.
 */
package house.play.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdsHelper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.ActivityTask;
import listeners.LoadTask;
import listeners.SingleStreamClickListener;
import app.listeners.InsetsListener;

import house.play.R;

import utils.BundleUtils;

import java.util.ArrayList;

import helper.ActivityHelper;

import adcallback.RewardedCallback;
import adcallback.InterstitialCallback;

import permission.PermissionManager;
import push.PermissionCallback;

import config.AppConfig;

import dbase.DBHelper;

import androidx.core.view.ViewCompat;

import theme.ThemeHelper;

public class SingleStreamActivity extends LayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    public FrameLayout loadingLayout;
    public ArrayList streams;
    public DBHelper dbStore;
    public RecyclerView recyclerView;

    @Override
    public final int D() {
        return R.layout.activity_themes_single_stream;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(26));

        ThemeHelper.applyFullScreen(this);
        ThemeHelper.applyStatusBar(this);
        ThemeHelper.applyNavigationBar(this);
        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.o0_2(this, 14));

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        dbStore = new DBHelper(this);
        streams = new ArrayList<>();

        loadingLayout = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Two spans give two columns of streams.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        new LoadTask(this, 8).execute();

        findViewById(R.id.iv_settings).setOnClickListener(new SingleStreamClickListener(this, 0));
        findViewById(R.id.iv_notifications).setOnClickListener(new SingleStreamClickListener(this, 1));
        findViewById(R.id.iv_file_download).setOnClickListener(new SingleStreamClickListener(this, 2));
        findViewById(R.id.ll_url_add).setOnClickListener(new SingleStreamClickListener(this, 3));

        ImageView wifi_status_icon = findViewById(R.id.iv_wifi);
        // The checks run in order, and a later match overwrites an earlier one. A disconnected
        // device gets ic_wifi_off. Then the first of mobile, Wi-Fi or Ethernet that matches sets
        // selector_none, ic_wifi or ic_ethernet. If nothing matches, the layout's own icon stays.
        if (!NetworkUtils.isConnected(this)) {
            wifi_status_icon.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            wifi_status_icon.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            wifi_status_icon.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            wifi_status_icon.setImageResource(R.drawable.ic_ethernet);
        }

        // Posts ActivityTask code 18 to the main looper so it runs on the UI thread 600 ms after
        // this point.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(this, 18), 600);

        // Every ad load below is skipped on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new AdsHelper(this).show();

            // One rewarded ad is requested if any of the five reward flags in AppConfig is set;
            // RewardedCallback receives the load result.
            if (AppConfig.isRewardLive || AppConfig.isRewardMovie || AppConfig.isRewardSeries
                    || AppConfig.isRewardEpisode || AppConfig.isRewardDownload)
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardedCallback());

            // The interstitial request carries an extras bundle with npa set to "1", attached for
            // the AdMob adapter class.
            if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)) {
                Bundle extras = BundleUtils.create("npa", "1");
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build(), new InterstitialCallback());
            }
        }

        PermissionManager.instance()
                .requestPermission(false, new PermissionCallback());
    }

    /**
     * When streams has entries, the grid is shown and the empty container hidden. When it is
     * empty, the grid is hidden, on TV boxes focus moves to the add-URL button, and the container
     * is cleared before a fresh row_empty is added with its sub-message hidden.
     */
    public final void updateEmptyState() {
        if (!streams.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            if(DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_url_add).requestFocus();
            }

            recyclerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            @SuppressLint("InflateParams") View addView = inflater.inflate(R.layout.row_empty, null);
            addView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            loadingLayout.addView(addView);
        }
    }

    @Override
    public final void onResume() {
        // The shared flag is cleared before recreate(), so the rebuilt activity does not recreate
        // again on its own resume. super.onResume still runs afterwards, as the framework
        // requires.
        if (Boolean.TRUE.equals(AppConfig.isRecreate)) {
            AppConfig.isRecreate = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Closing the database is wrapped so that a failure there cannot stop super.onDestroy from
        // running. The null check covers a destroy that happens before onCreate assigned the
        // field.
        try {
            if (dbStore != null) {
                dbStore.close();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed and sent to ActivityHelper.handleBack;
        // all other keys reach the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            ActivityHelper.handleBack(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
