/*
 * Builds a landscape home screen with three content sections (live TV, movies, series), each with
 * a last-updated label, icon, shimmer, progress bar and total text view. onCreate binds the views,
 * wires click and long-click listeners and sets the three date labels from shared preferences.
 * When a connection is present it also starts a server info request and a poster request. It
 * starts a section's progress runnable when the matching AppConfig update flag is "1".
 * updateDateLabels switches a section between its never-loaded and loaded look and then runs an
 * ActivityDataLoader, while loadLiveData, loadMovieData and loadSeriesData each start a
 * ContentLoadTask. AppConfig flags are static and reset as soon as they are read, so each action
 * runs once per setting.
 */
package house.play.activity.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import startup.StartupDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.listeners.ActivityTask;
import app.listeners.BackgroundTask;

import house.play.handlers.ActivityDataLoader;
import house.play.handlers.MultiTaskCallback;
import house.play.handlers.SportsActionCallback;
import house.play.handlers.SportsActivityCallback;
import house.play.handlers.SportsClickListener;
import house.play.handlers.SportsLongClickListener;
import house.play.handlers.SportsProgressRunnable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import prefs.SharedPref;

import loaders.ContentLoadTask;
import loaders.ServerInfoTask;

import storage.ContentCache;

import data.DataHelper;
import data.RequestBuilder;

import compat.ViewCompatHelper;

import ads.InterstitialLoadCallback;
import ads.RewardLoadCallback;
import dialogs.DialogHelper;
import helper.ActivityHelper;
import house.play.R;
import push.PermissionCallback;
import push.PushManager;
import utils.AppUtils;
import config.AppConfig;

/**
 * Fields are public, and the listener, runnable and callback objects created below all receive
 * this activity, so they can reach them; views, counters and handlers come in one set per section
 * (live, movie, series).
 */
public class SportsActivity extends LayoutActivity {

    public DataHelper loader;
    public ContentCache helper;
    public SharedPref prefs;
    public ProgressDialog progressDialog;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    public ProgressBar liveTvProgressBar, movieProgressBar, serialsProgressBar;
    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText, totalSerials, totalMovies, totalLive;
    /**
     * Each section has its own main-looper Handler, so its progress ticks are queued apart from
     * the others while still running on the UI thread, where touching views is allowed.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * Starting value for the three progress counters and bars; each update block resets both its
     * counter and its bar to it before posting the first tick.
     */
    public static final int INITIAL_VALUE = 0;
    public int liveProgressCount = INITIAL_VALUE;
    public int movieProgressCount = INITIAL_VALUE;
    public int serialsProgressCount = INITIAL_VALUE;
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;


    @Override
    public int D() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape, so a device rotation does not recreate the activity with
        // a portrait layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);

        ViewCompatHelper.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new MultiTaskCallback(3));

        ActivityHelper.applyTheme(this);
        ActivityHelper.applyStatusBar(this);
        ActivityHelper.applyNavigationBar(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundResource(this));

        prefs = new SharedPref(this);
        loader = new DataHelper(this);
        helper = new ContentCache(this, 1);
        progressDialog = new ProgressDialog(this, true);

        tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);
        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);

        totalSerials = findViewById(R.id.tv_total_serials);
        totalMovies = findViewById(R.id.tv_total_movies);
        totalLive = findViewById(R.id.tv_total_live);

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);

        liveTvProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        serialsProgressBar = findViewById(R.id.pb_serials);

        ImageView iconAppWifi = findViewById(R.id.iv_wifi);
        AppUtils.setWifiIcon(iconAppWifi, this);

        TextView iconAppDate = findViewById(R.id.iv_app_date);
        // Formats today's date as weekday abbreviation, day, month abbreviation and four-digit
        // year in the default locale; any exception leaves the label with its layout text.
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
            iconAppDate.setText(formattedDate);
        } catch (Exception e) {
            // the date label is optional
        }

        if (!prefs.isDownloadEnabled()){
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Boolean.FALSE.equals treats a null setting like enabled, so the radio icon is hidden
        // only on an explicit false, while the download icon is hidden on any false.
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())){
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Every clickable view gets its own SportsClickListener holding this activity and a
        // different integer from 0 to 14; that integer is the only thing that sets one listener
        // apart from another.
        findViewById(R.id.iv_notifications).setOnClickListener(new SportsClickListener(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new SportsClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new SportsClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new SportsClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new SportsClickListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new SportsClickListener(this, 14));
        findViewById(R.id.select_movie).setOnClickListener(new SportsClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new SportsClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new SportsClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new SportsClickListener(this, 3));
        findViewById(R.id.select_catch_up).setOnClickListener(new SportsClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new SportsClickListener(this, 9));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new SportsClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new SportsClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new SportsClickListener(this, 6));

        // Only the three section tiles react to long clicks, with integers 0 to 2.
        findViewById(R.id.select_live).setOnLongClickListener(new SportsLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new SportsLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new SportsLongClickListener(this, 2));

        // An empty stored date means the section has never been loaded, so it gets the download
        // look; each call also starts an ActivityDataLoader, so these three lines start three
        // loaders.
        updateDateLabels(prefs.getString("date_tv").isEmpty(), "date_tv", true);

        updateDateLabels(prefs.getString("date_movies").isEmpty(), "date_movies", true);

        updateDateLabels(prefs.getString("date_series").isEmpty(), "date_series", true);

        // The server info request is skipped entirely when offline; the stored server URL and user
        // credentials go into it.
        if (NetworkUtils.isConnected(this)) {
            ServerInfoTask serverInfoTask = new ServerInfoTask(
                    new SportsActivityCallback(this, 3),
                    prefs.getServerUrl(),
                    AppUtils.getAuthParams(prefs.getUserName(), prefs.getPassword())
            );
            serverInfoTask.execute();
        }

        if (AppConfig.liveTvUpdate.equals("1")) {
            try {
                // The flag goes back to "0" before anything else, so a later recreate() or
                // onCreate does not restart this progress; the first tick is posted after 10 ms.
                AppConfig.liveTvUpdate = "0";
                liveTvProgressBar.setVisibility(View.VISIBLE);
                liveProgressCount = INITIAL_VALUE;
                liveTvProgressBar.setProgress(INITIAL_VALUE);

                // These are the same overlay views updateDateLabels shows for a never-loaded live
                // section; here they are shown during the update whatever the stored date.
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);

                liveHandler.postDelayed(new SportsProgressRunnable(this, 2), 10);
            } catch (Exception e) {
                // progress display is optional
            }
        }
        if (AppConfig.movieUpdate.equals("1")) {
            try {
                // Same sequence as the live block, with the movie counter, bar, handler and a
                // single overlay view.
                AppConfig.movieUpdate = "0";
                movieProgressBar.setVisibility(View.VISIBLE);
                movieProgressCount = INITIAL_VALUE;
                movieProgressBar.setProgress(INITIAL_VALUE);

                findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);

                movieHandler.postDelayed(new SportsProgressRunnable(this, 3), 10);
            } catch (Exception e) {
                // progress display is optional
            }
        }
        if (AppConfig.seriesUpdate.equals("1")) {
            try {
                // Same sequence again for series, using the serials counter, bar and handler.
                AppConfig.seriesUpdate = "0";
                serialsProgressBar.setVisibility(View.VISIBLE);
                serialsProgressCount = INITIAL_VALUE;
                serialsProgressBar.setProgress(INITIAL_VALUE);

                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);

                serialsHandler.postDelayed(new SportsProgressRunnable(this, 4), 10);
            } catch (Exception e) {
                // progress display is optional
            }
        }

        if (NetworkUtils.isConnected(this)) {
            // The poster request is built with the "get_poster" action and the "sports_ui" value,
            // and runs only when a connection is present.
            new BackgroundTask(
                    new SportsActivityCallback(this, 2),
                    new RequestBuilder(this).build(
                            "get_poster",
                            "sports_ui",
                            "",
                            "",
                            ""
                    )
            ).execute();
        }

        // ActivityTask runs 600 ms after onCreate, on a handler that is not cancelled in
        // onDestroy.
        new Handler(Looper.getMainLooper()).postDelayed(
                new ActivityTask(this, 26),
                600
        );

        // TV boxes skip the startup dialog and both ad preloads.
        if (!DeviceUtils.isTvBox(this)) {
            StartupDialog myProgressDialog = new StartupDialog(this);
            myProgressDialog.show();

            // One rewarded ad is preloaded if any of the five section flags asks for it.
            if (AppConfig.isRewardAdLive || AppConfig.isRewardAdMovie || AppConfig.isRewardAdSeries || AppConfig.isRewardAdEpg || AppConfig.isRewardAdCatchUp) {
                AdRequest rewardRequest = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), AppConfig.rewardAdId, rewardRequest, new RewardLoadCallback());
            }
            if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)) {
                // request non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest interstitialRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, interstitialRequest, new InterstitialLoadCallback());
            }
        }
        PushManager.getNotifications().requestPermission(false, new PermissionCallback());
        OnBackPressedCallback callback = new androidx.fragment.app.o0_2(this, 25);
        // Registering with this activity as lifecycle owner ties the callback to its lifecycle, so
        // the dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        if (DeviceUtils.isTvBox(this)) {
            // On TV boxes the live tile takes focus at start, giving D-pad navigation a starting
            // point.
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * Boolean arguments are checked with Boolean.TRUE.equals, so null counts as false: a null
     * nullOrEmpty gives the loaded look and a null firstTime leaves the overlay views alone.
     * Example: date_movies stored as "" gives nullOrEmpty true, so the movie icon becomes
     * ic_file_download, its text becomes "", vw_movie is shown and the movie shimmer is hidden.
     */
    public final void updateDateLabels(Boolean nullOrEmpty, String type, Boolean firstTime) {
        String string = "";
        switch (type) {
            case "date_tv" -> {
                tvAutoRenewIcon.setImageResource(Boolean.TRUE.equals(nullOrEmpty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                // In the loaded state the last_updated string and the stored date are joined with
                // nothing added between them.
                tvAutoRenewText.setText(Boolean.TRUE.equals(nullOrEmpty) ? string : this.getString(R.string.last_updated) + prefs.getString("date_tv"));

                // Overlay views change only when firstTime is true; every call in this class
                // passes true.
                if (Boolean.TRUE.equals(firstTime)) {
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(nullOrEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(nullOrEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(nullOrEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(nullOrEmpty) ? View.VISIBLE : View.GONE);
                }
                // The shimmer shows only for a loaded section whose shimmer setting is not FALSE;
                // a null setting counts as enabled.
                if (Boolean.TRUE.equals(nullOrEmpty) || Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    liveShimmer.setVisibility(View.GONE);
                } else {
                    liveShimmer.setVisibility(View.VISIBLE);
                }
            }
            case "date_movies" -> {
                movieAutoRenewIcon.setImageResource(Boolean.TRUE.equals(nullOrEmpty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieAutoRenewText.setText(Boolean.TRUE.equals(nullOrEmpty) ? string : this.getString(R.string.last_updated) + prefs.getString("date_movies"));

                if (Boolean.TRUE.equals(firstTime)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(nullOrEmpty) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(nullOrEmpty) || Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    movieShimmer.setVisibility(View.GONE);
                } else {
                    movieShimmer.setVisibility(View.VISIBLE);
                }
            }
            case "date_series" -> {
                seriesAutoRenewIcon.setImageResource(Boolean.TRUE.equals(nullOrEmpty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesAutoRenewText.setText(Boolean.TRUE.equals(nullOrEmpty) ? string : this.getString(R.string.last_updated) + prefs.getString("date_series"));

                if (Boolean.TRUE.equals(firstTime)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(nullOrEmpty) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(nullOrEmpty) || Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    serialsShimmer.setVisibility(View.GONE);
                } else {
                    serialsShimmer.setVisibility(View.VISIBLE);
                }
            }
            // An unknown type changes no view, but the loader below still runs.
            default -> {
            }
        }

        // Runs after every call, whatever the type.
        new ActivityDataLoader(this, 4).execute();
    }

    /**
     * Offline, the live progress bar is hidden, a short toast is shown and no task starts; online,
     * a ContentLoadTask is built with 0 as its last argument and a SportsActivityCallback holding
     * 1.
     */
    public void loadLiveData() {
        if (!NetworkUtils.isConnected(this)) {
            liveTvProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, this.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new ContentLoadTask(this, new SportsActivityCallback(this, 1), 0).execute();
    }

    /**
     * Same offline handling for movies; the task gets 1 and the callback gets 0.
     */
    public void loadMovieData() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, this.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new ContentLoadTask(this, new SportsActivityCallback(this, 0), 1).execute();
    }

    /**
     * Same offline handling for series; the task gets 2 and the callback gets 4.
     */
    public void loadSeriesData() {
        if (!NetworkUtils.isConnected(this)) {
            serialsProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, this.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new ContentLoadTask(this, new SportsActivityCallback(this, 4), 2).execute();
    }

    /**
     * Live data counts as ready once a live update date is stored; otherwise a dialog with a
     * SportsActionCallback is shown and false is returned, so callers should stop on false.
     */
    public final boolean isLiveDataReady() {
        if (!prefs.getString("date_tv").isEmpty()) {
            return true;
        }

        DialogHelper.show(this, new SportsActionCallback(this, 0));
        return false;
    }

    @Override
    public final void onResume() {
        // Each flag is cleared before it is acted on, so its work runs once; when both are set,
        // the labels are refreshed before the recreate.
        if (Boolean.TRUE.equals(AppConfig.isUpdateDates)) {
            AppConfig.isUpdateDates = false;
            updateDateLabels(prefs.getString("date_tv").isEmpty(), "date_tv", true);
            updateDateLabels(prefs.getString("date_movies").isEmpty(), "date_movies", true);
            updateDateLabels(prefs.getString("date_series").isEmpty(), "date_series", true);
        }
        if (Boolean.TRUE.equals(AppConfig.isRecreate)) {
            AppConfig.isRecreate = false;
            // recreate() only schedules the rebuild, so super.onResume below still runs; the
            // rebuilt activity runs onCreate again and finds the flag already false.
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        try {
            // Any exception from close is swallowed, so super.onDestroy always runs.
            if (loader != null) {
                loader.close();
            }
        } catch (Exception e) {
            // closing is best effort
        }
        super.onDestroy();
    }

}
