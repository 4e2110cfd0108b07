/*
 * Builds the landscape hub screen. Its header shows a network-type icon, the current date and the
 * user name, and seven header and tile views are wired to PlaylistClickListener with indices 0 to
 * 6. Shimmer placeholders on the live and movie tiles follow SessionManager.isLoaded. onResume
 * re-applies them, or recreates the whole activity, when the AppConfig flags are set. On non-TV
 * devices it also runs a connection check and preloads AdMob rewarded and interstitial ads. On
 * every device it requests permissions and posts an ActivityTask 600 ms later.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.o0_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.listeners.ActivityTask;

import connection.ConnectionChecker;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import push.PermissionCallback;
import permission.PermissionManager;

import app.listeners.InsetsListener;
import listeners.PlaylistClickListener;

import house.play.R;

import config.AppConfig;

import bundle.BundleHelper;

import exit.ExitHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import session.SessionManager;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import compat.ViewCompatHelper;

public class PlaylistActivity extends LayoutActivity {

    public SessionManager sessionManager;
    public ShimmerEffects liveShimmer, movieShimmer;

    @Override
    public final int D() {
        return R.layout.activity_themes_one_ui_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompatHelper.setInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(8));

        ActivityHelper.applyTheme(this);
        ActivityHelper.applyFont(this);
        ActivityHelper.applyLanguage(this);

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        o0_2 callback = new o0_2(this, 8);
        getOnBackPressedDispatcher().addCallback(this, callback);

        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        sessionManager = new SessionManager(this);

        ImageView wifiIcon = findViewById(R.id.iv_wifi);
        // The offline icon is set first, and any of the following connection-type checks that
        // matches then overrides it. Mobile is checked before Wi-Fi, and Wi-Fi before Ethernet.
        if (!NetworkUtils.isConnected(this)) {
            wifiIcon.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(PlaylistActivity.this)) {
            wifiIcon.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(PlaylistActivity.this)) {
            wifiIcon.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(PlaylistActivity.this)) {
            wifiIcon.setImageResource(R.drawable.ic_ethernet);
        }

        TextView date = findViewById(R.id.iv_app_date);
        try {
            // Formats today's date as short weekday, day number, short month and four-digit year,
            // using the default locale's names. Any failure leaves the layout's text in place.
            DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            Date curDate = Calendar.getInstance().getTime();
            date.setText(dateFormat.format(curDate));
        } catch (Exception ignored) {
        }

        TextView userName = findViewById(R.id.tv_user_name);
        try {
            // Joins the label and the stored user name with one space; a failure here leaves the
            // layout text unchanged rather than stopping onCreate.
            userName.setText(getString(R.string.user_list_user_name) + " " + sessionManager.getUserName());
        } catch (Exception ignored) {
        }

        findViewById(R.id.iv_notifications).setOnClickListener(new PlaylistClickListener(this, 0));
        findViewById(R.id.iv_file_download).setOnClickListener(new PlaylistClickListener(this, 1));
        findViewById(R.id.iv_profile_re).setOnClickListener(new PlaylistClickListener(this, 2));
        findViewById(R.id.iv_settings).setOnClickListener(new PlaylistClickListener(this, 3));

        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlaylistClickListener(this, 4));
        findViewById(R.id.select_live).setOnClickListener(new PlaylistClickListener(this, 5));
        findViewById(R.id.select_movie).setOnClickListener(new PlaylistClickListener(this, 6));

        // TV remotes need an initially focused view, and the live tile gets it.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        updateShimmers();

        // Connection checking and ad loading are skipped on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new ConnectionChecker(this).check();
            // The rewarded ad is requested if any one of the five ad flags is on, not only the
            // rewarded one.
            if (AppConfig.rewardedAdsEnabled || AppConfig.interstitialAdsEnabled || AppConfig.bannerAdsEnabled ||
                    AppConfig.nativeAdsEnabled || AppConfig.openAdsEnabled) {
                // AdMob rewarded ad
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }
            // Boolean.TRUE.equals treats a null flag as off. When the flag is on, the interstitial
            // request carries the npa=1 extra, AdMob's marker for non-personalised ads.
            if (Boolean.TRUE.equals(AppConfig.nonPersonalizedAds)) {
                // AdMob interstitial ad
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdUnitId, new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, BundleHelper.createBundle("npa", "1")).build(), new InterstitialLoadCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Posted on the main looper, so the task runs on the UI thread about 600 ms after this
        // point.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(this, 7), 600);
    }

    @Override
    public final void onResume() {
        // Each flag is cleared before it is acted on, so a set flag triggers one refresh or one
        // recreate, not one on every resume.
        if (Boolean.TRUE.equals(AppConfig.refreshShimmers)) {
            AppConfig.refreshShimmers = false;
            updateShimmers();
        }
        if (Boolean.TRUE.equals(AppConfig.recreateRequired)) {
            AppConfig.recreateRequired = false;
            recreate();
        }
        super.onResume();
    }

    public final void updateShimmers() {
        // Only an explicit FALSE hides the shimmers; TRUE or null from isLoaded shows them.
        if (Boolean.FALSE.equals(sessionManager.isLoaded())) {
            liveShimmer.setVisibility(View.GONE);
            movieShimmer.setVisibility(View.GONE);
        } else {
            liveShimmer.setVisibility(View.VISIBLE);
            movieShimmer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on this screen exits the app through ExitHelper instead of just finishing the
        // activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            ExitHelper.exitApp(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
