/*
 * Builds a landscape, Christmas-themed home screen with live TV, movie and series tiles, each
 * showing a last-updated label, a download or refresh icon, a shimmer and a progress bar. onCreate
 * binds the views, wires click listeners, refreshes the three tiles from the stored "date_tv",
 * "date_movies" and "date_series" values, and logs in to the server when a network is available.
 * It then starts progress tasks for any section whose AppConfig load flag is "1", and loads ads on
 * devices that are not TV boxes. onResume repaints or recreates the screen when AppConfig flags
 * ask for it.
 */
package house.play.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import helper.AppHelper;
import com.jetradarmobile.snowfall.SnowfallView;

import house.play.handlers.ActivityDataLoader;
import house.play.handlers.ChristmasActionListener;
import house.play.handlers.ChristmasDeferredTask;
import house.play.handlers.ChristmasProgressTask;
import house.play.handlers.ChristmasSyncCallback;
import house.play.handlers.HomeTileClickListener;
import house.play.handlers.HomeTileLongClickListener;

import house.play.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import storage.ContentCache;
import ads.InterstitialLoadListener;
import ads.RewardLoadListener;
import bundle.BundleHelper;
import config.AppConfig;
import helper.ActivityHelper;
import dbase.DBHelper;
import listeners.ListenerAdapter;
import prefs.AppSettings;
import androidx.core.view.ViewCompat;
import setup.MobileSetup;
import tasks.LoadMediaTask;
import tasks.ServerRequestTask;
import theme.ThemeHelper;
import utils.AppUtils;

/**
 * The tiles, counters and handlers are public so the listener, callback and task classes built
 * with this activity can read and change them.
 */
public class ChristmasActivity extends LayoutActivity {

    /**
     * appSettings is read in every method that checks stored dates or switches, so it must be set
     * in onCreate before refreshDateStatus or updateSnowFall run.
     */
    public AppSettings appSettings;
    /**
     * dbHelper is opened in onCreate and closed only in onDestroy.
     */
    public DBHelper dbHelper;
    public ContentCache syncTask;
    public ProgressDialog loadingDialog;

    /**
     * The start value for each progress counter before its ChristmasProgressTask runs.
     */
    public static final int DEFAULT_VALUE = 0;

    public TextView tvRenewText, movieRenewText, seriesRenewText, totalSerialsText, totalMoviesText, totalLiveText;
    public ImageView tvRenewIcon, movieRenewIcon, seriesRenewIcon;
    public ProgressBar liveProgress, movieProgress, serialsProgress;

    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    /**
     * The three handlers are bound to the main looper, so the ChristmasProgressTask posted on each
     * one runs on the UI thread and can touch views directly.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * Each counter is reset to DEFAULT_VALUE (0) just before its progress bar is shown.
     */
    public int liveProgressCount = 0, movieProgressCount = 0, serialsProgressCount = 0;

    @Override
    public int D() {
        return R.layout.activity_themes_christmas;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is fixed to landscape before any view is bound.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        // The inset listener is attached to the theme_ui root, so it needs the layout already in
        // place from super.onCreate.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new ListenerAdapter(27));

        ThemeHelper.prepareWindow(this);
        ThemeHelper.prepareScreen(this);
        ThemeHelper.prepareLayout(this);
        // The background resource is chosen by ThemeHelper, not hard-coded in the layout.
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackground(this));

        appSettings                 = new AppSettings(this);
        dbHelper                    = new DBHelper(this);
        syncTask                    = new ContentCache(this, 1);
        loadingDialog               = new ProgressDialog(this, Boolean.TRUE);
        tvRenewText                 = findViewById(R.id.tv_tv_auto_renew);
        movieRenewText              = findViewById(R.id.tv_movie_auto_renew);
        seriesRenewText             = findViewById(R.id.tv_series_auto_renew);
        tvRenewIcon                 = findViewById(R.id.iv_tv_auto_renew);
        movieRenewIcon              = findViewById(R.id.iv_movie_auto_renew);
        seriesRenewIcon             = findViewById(R.id.iv_series_auto_renew);
        totalSerialsText            = findViewById(R.id.tv_total_serials);
        totalMoviesText             = findViewById(R.id.tv_total_movies);
        totalLiveText               = findViewById(R.id.tv_total_live);
        liveShimmer                 = findViewById(R.id.shimmer_view_live);
        movieShimmer                = findViewById(R.id.shimmer_view_movie);
        serialsShimmer              = findViewById(R.id.shimmer_view_serials);
        liveProgress                = findViewById(R.id.pb_live_tv);
        movieProgress               = findViewById(R.id.pb_movie);
        serialsProgress             = findViewById(R.id.pb_serials);

        AppUtils.setWifiIcon(findViewById(R.id.iv_wifi), this);
        TextView tvAppDate = findViewById(R.id.iv_app_date);
        // Formats the current time as an abbreviated weekday, the day, an abbreviated month and a
        // four-digit year. Any failure is swallowed and leaves the label's text unchanged.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            tvAppDate.setText(sdf.format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) { }

        // The download and radio icons are hidden rather than left without listeners, so the
        // listeners set below only matter while those icons are visible.
        if(!appSettings.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        if(Boolean.FALSE.equals(appSettings.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // Each HomeTileClickListener gets this activity and an integer selector, and the selector
        // decides which action a tap runs. Live, movie and series tiles use 0 to 2, and their
        // auto-renew rows use 5 to 7.
        findViewById(R.id.iv_notifications).setOnClickListener(new HomeTileClickListener(this, 8));
        findViewById(R.id.iv_file_download).setOnClickListener(new HomeTileClickListener(this, 11));
        findViewById(R.id.iv_profile).setOnClickListener(new HomeTileClickListener(this, 12));
        findViewById(R.id.iv_profile_re).setOnClickListener(new HomeTileClickListener(this, 13));
        findViewById(R.id.iv_settings).setOnClickListener(new HomeTileClickListener(this, 14));

        findViewById(R.id.select_live).setOnClickListener(new HomeTileClickListener(this, 0));
        findViewById(R.id.select_movie).setOnClickListener(new HomeTileClickListener(this, 1));
        findViewById(R.id.select_serials).setOnClickListener(new HomeTileClickListener(this, 2));
        findViewById(R.id.select_epg).setOnClickListener(new HomeTileClickListener(this, 3));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new HomeTileClickListener(this, 4));
        findViewById(R.id.select_catch_up).setOnClickListener(new HomeTileClickListener(this, 9));
        findViewById(R.id.iv_radio).setOnClickListener(new HomeTileClickListener(this, 10));

        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new HomeTileClickListener(this, 5));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new HomeTileClickListener(this, 6));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new HomeTileClickListener(this, 7));

        // Only the three content tiles handle long presses, and they reuse the selectors 0, 1 and
        // 2 of their click listeners.
        findViewById(R.id.select_live).setOnLongClickListener(new HomeTileLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new HomeTileLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new HomeTileLongClickListener(this, 2));

        // Each call repaints one tile and also starts its own ActivityDataLoader, so these three
        // lines start three loaders.
        refreshDateStatus(AppHelper.isDateEmpty(appSettings, "date_tv"), "date_tv", Boolean.TRUE);
        refreshDateStatus(appSettings.getString( "date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        refreshDateStatus(appSettings.getString( "date_series").isEmpty(), "date_series", Boolean.TRUE);

        // The login request is sent only when a network is connected. Offline, nothing is sent and
        // no error is shown.
        if (NetworkUtils.isConnected(this)) {
            new ServerRequestTask(new ChristmasSyncCallback(this, 1),
                    appSettings.getServerUrl(),
                    AppUtils.getLoginRequest(appSettings.getUserName(), appSettings.getPassword())).execute();
        }

        // The flag is set back to "0" before the work starts, so the progress run happens once for
        // each time the flag is raised. If a later step throws, the flag stays "0".
        if (AppConfig.isLoadLive.equals("1")) {
            try {
                AppConfig.isLoadLive = "0";
                liveProgress.setVisibility(View.VISIBLE);
                liveProgressCount = DEFAULT_VALUE;
                liveProgress.setProgress(liveProgressCount);
                // All four live-related overlays are shown, matching what refreshDateStatus
                // toggles for "date_tv".
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                // Each section's progress task is posted on its own handler after 10 ms. The
                // integers 2, 3 and 4 tell ChristmasProgressTask which section it drives.
                liveHandler.postDelayed(new ChristmasProgressTask(this, 2), 10);
            } catch (Exception ignored) {
            }
        }
        if (AppConfig.isLoadMovies.equals("1")) {
            try {
                AppConfig.isLoadMovies = "0";
                movieProgress.setVisibility(View.VISIBLE);
                movieProgressCount = DEFAULT_VALUE;
                movieProgress.setProgress(movieProgressCount);
                findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                movieHandler.postDelayed(new ChristmasProgressTask(this, 3), 10);
            } catch (Exception ignored) {
            }
        }
        if (AppConfig.isLoadSeries.equals("1")) {
            try {
                AppConfig.isLoadSeries = "0";
                serialsProgress.setVisibility(View.VISIBLE);
                serialsProgressCount = DEFAULT_VALUE;
                serialsProgress.setProgress(serialsProgressCount);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new ChristmasProgressTask(this, 4), 10);
            } catch (Exception ignored) {
            }
        }

        // The two deferred tasks are posted at 500 ms and 600 ms on the main looper, so selector 0
        // runs before selector 1.
        new Handler(Looper.getMainLooper()).postDelayed(new ChristmasDeferredTask(this, 0), 500);
        new Handler(Looper.getMainLooper()).postDelayed(new ChristmasDeferredTask(this, 1), 600);

        // Mobile setup and ad loading are skipped on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new MobileSetup(this).start();

            // A rewarded ad is loaded if any of the five reward flags is set. With all five false,
            // no ad request is made.
            if (AppConfig.isRewardAdLive || AppConfig.isRewardAdMovies || AppConfig.isRewardAdSeries
                    || AppConfig.isRewardAdEpg || AppConfig.isRewardAdCatchUp) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), AppConfig.rewardAdId, adRequest, new RewardLoadListener());
            }

            if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)) {
                // The "npa" = "1" extras are attached through AdMobAdapter, which asks AdMob for
                // non-personalized ads on the interstitial.
                Bundle extras = BundleHelper.create("npa", "1");
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, request, new InterstitialLoadListener());
            }
        }

        // The first argument, false, means the OneSignal request does not fall back to the
        // settings screen if permission is denied.
        com.onesignal.OneSignal.getNotifications().requestPermission(false, com.onesignal.Continue.none());
        // Back presses go to o0_2, created with this activity and selector 19. It is registered
        // with this activity as the lifecycle owner.
        androidx.fragment.app.o0_2 callback = new androidx.fragment.app.o0_2(this, 19);
        getOnBackPressedDispatcher().addCallback(this, callback);


        // On TV boxes the live tile takes initial focus, so remote-control navigation has a
        // starting point.
        if(DeviceUtils.isTvBox(this)){
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public final void onResume() {

        // Each flag is cleared before it is acted on, so a repaint or recreate happens once per
        // raise. When both flags are set, the tiles are repainted first and the activity is then
        // recreated.
        if(Boolean.TRUE.equals(AppConfig.isUpdateHome)){
            AppConfig.isUpdateHome = Boolean.FALSE;
            refreshDateStatus(appSettings.getString( "date_tv").isEmpty(), "date_tv", Boolean.TRUE);
            refreshDateStatus(appSettings.getString( "date_movies").isEmpty(), "date_movies", Boolean.TRUE);
            refreshDateStatus(appSettings.getString( "date_series").isEmpty(), "date_series", Boolean.TRUE);
            updateSnowFall();
        }
        if(Boolean.TRUE.equals(AppConfig.isRecreateHome)){
            AppConfig.isRecreateHome = Boolean.FALSE;
            recreate();
        }
        // super.onResume runs after the flag handling, including after a recreate() request.
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        try {
            // The database helper is closed before super.onDestroy. Any exception from close is
            // swallowed so destruction still finishes.
            if (dbHelper != null) dbHelper.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * For the chosen section, an empty date shows the download icon, clears the label and hides
     * the shimmer. A stored date shows the repeat icon, a last-updated label and, when
     * isShimmerEnabled is not FALSE, the shimmer. Example: "date_movies" empty with isRefresh TRUE
     * gives ic_file_download, an empty text, vw_movie VISIBLE and movieShimmer GONE.
     */
    public final void refreshDateStatus(Boolean isEmpty, String api, Boolean isRefresh){
        switch (api) {
            case "date_movies":
                movieRenewIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieRenewText.setText(Boolean.TRUE.equals(isEmpty) ? "" : AppHelper.appendDate(appSettings, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                // Overlay visibility changes only when isRefresh is TRUE. A null isRefresh is
                // treated as false because Boolean.TRUE.equals(null) is false.
                if (Boolean.TRUE.equals(isRefresh)) {
                    int res = Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_movie).setVisibility(res);
                }
                if (Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(appSettings.isShimmerEnabled())) {
                    movieShimmer.setVisibility(View.GONE);
                } else {
                    movieShimmer.setVisibility(View.VISIBLE);
                }
                break;

            case "date_series":
                seriesRenewIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesRenewText.setText(Boolean.TRUE.equals(isEmpty) ? "" : AppHelper.appendDate(appSettings, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isRefresh)) {
                    int res = Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_serials).setVisibility(res);
                }
                if (Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(appSettings.isShimmerEnabled())) {
                    serialsShimmer.setVisibility(View.GONE);
                } else {
                    serialsShimmer.setVisibility(View.VISIBLE);
                }
                break;

            case "date_tv":
                tvRenewIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvRenewText.setText(Boolean.TRUE.equals(isEmpty) ? "" : AppHelper.appendDate(appSettings, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isRefresh)) {
                    int res = Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(res);
                    findViewById(R.id.vw_live_epg).setVisibility(res);
                    findViewById(R.id.vw_catch_up).setVisibility(res);
                    findViewById(R.id.vw_multiple_screen).setVisibility(res);
                }
                if (Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(appSettings.isShimmerEnabled())) {
                    liveShimmer.setVisibility(View.GONE);
                } else {
                    liveShimmer.setVisibility(View.VISIBLE);
                }
                break;
        }
        // An ActivityDataLoader starts after every call, even when api matches none of the three
        // cases.
        new ActivityDataLoader(this, 0).execute();
    }

    /**
     * Offline, the progress bar is hidden and a toast is shown, so a bar made visible in onCreate
     * does not stay up. Online, LoadMediaTask runs with media type 0 and callback selector 0.
     */
    public void loadLiveTv(){
        if (!NetworkUtils.isConnected(ChristmasActivity.this)) {
            liveProgress.setVisibility(View.GONE);
            Toasty.makeText(ChristmasActivity.this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new LoadMediaTask(this, new ChristmasSyncCallback(this, 0), 0).execute();
    }

    public void loadMovies(){
        if (!NetworkUtils.isConnected(this)) {
            movieProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Movies use media type 1 with callback selector 3.
        new LoadMediaTask(this, new ChristmasSyncCallback(this, 3), 1).execute();
    }

    public void loadSeries(){
        if (!NetworkUtils.isConnected(this)) {
            serialsProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Series use media type 2 with callback selector 2.
        new LoadMediaTask(this, new ChristmasSyncCallback(this, 2), 2).execute();
    }

    public final void updateSnowFall(){
        try {
            SnowfallView snowfallView = findViewById(R.id.view_snow_fall);

            // The "switch_snow_fall" preference is read straight from sharedPreferences and
            // defaults to true when unset.
            boolean isEnabled = Boolean.TRUE.equals(appSettings.sharedPreferences.getBoolean("switch_snow_fall", Boolean.TRUE));
            // resume or stop the falling flakes
            if (isEnabled) {
                // Each Snowflake in G gets its i field set to the preference value. A null G is
                // skipped.
                if (snowfallView.G != null) {
                    for (com.jetradarmobile.snowfall.Snowflake particul : snowfallView.G) {
                        particul.i = true;
                    }
                }
            } else {
                if (snowfallView.G != null) {
                    for (com.jetradarmobile.snowfall.Snowflake particul : snowfallView.G) {
                        particul.i = false;
                    }
                }
            }

            boolean showSnowFall = Boolean.TRUE.equals(appSettings.sharedPreferences.getBoolean("switch_snow_fall", Boolean.TRUE));
            // The view is hidden whenever the preference is false. Any exception in this method,
            // such as a missing view, is swallowed.
            snowfallView.setVisibility(showSnowFall ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {}
    }

    /**
     * Returns false and shows a dialog built with ChristmasActionListener selector 0 when no
     * "date_tv" value is stored. Otherwise it returns true with no side effects.
     */
    public final boolean isLiveTvReady(){
        if (appSettings.getString("date_tv").isEmpty()) {
            ActivityHelper.showDialog(ChristmasActivity.this, new ChristmasActionListener(this, 0));
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
