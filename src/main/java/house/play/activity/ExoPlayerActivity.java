/*
 * A full-screen video player that picks a stream from intent extras or from the shared episode
 * list, builds a media source for it and plays it, with TV remote keys, volume boost,
 * picture-in-picture and casting. onCreate builds the data source factory, the player, the media
 * session, the view and the listeners. The factory decrypts for downloads and uses HTTP otherwise.
 * loadMedia then chooses the URL, the resume position and the source type, and starts playback.
 * State is kept in public fields, and the listener objects are each given this activity.
 * AppConfig's static episode list and position are indexed by loadMedia, playNextOrHide, onDestroy
 * and loadRemoteMedia alike. Lifecycle callbacks pause and resume through setPlayerPlaying, and
 * onDestroy saves the seek position before releasing the player, the session and the loudness
 * enhancer.
 */
package house.play.activity;

import datasource.ActivityProvider;
import datasource.DataSourceConfig;
import datasource.DataSourceFactory;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.o0_2;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import extractor.ExtractorsHolder;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import common.HttpDataSourceFactory;
import common.LazyProvider;
import common.VolumeHelper;

import engine.PlayerBuilder;
import engine.PlayerEngine;
import androidx.media3.exoplayer.RenderersFactory;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.BatteryReceiver;
import listeners.ControlsListener;
import app.listeners.PlayerEventListener;
import app.listeners.PlayerClickListener;
import listeners.UiRunnable;

import dash.DashChunkSourceFactory;

import house.play.R;
import house.play.utils.player.CustomPlayerView;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import helper.DrmSessionHelper;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import settings.PlayerSettings;

import session.MediaSessionWrapper;
import compat.PictureInPictureCompat;
import compat.PlatformCompat;

import callback.SessionCallback;

import androidx.media3.ui.PlayerControlView;

import factory.ExtractorProvider;

import crypto.EncryptedDataSourceFactory;

import storage.ActivityStore;
import dbase.DBHelper;

import house.play.dispatch.CallbackDispatcher;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import source.ProgressiveMediaSourceFactory;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem.DrmConfiguration;
import androidx.media3.common.MediaItem.LocalConfiguration;
import androidx.media3.common.MediaItem;
import androidx.media3.common.VideoSize;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import util.Utils;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import upstream.LoadErrorHandler;

import app.adapter.MediaListAdapter;

import config.AppConfig;
import model.Episode;
import model.RecentMovie;

import utils.AppUtils;

import playback.PlayerHelper;

import playerui.BrightnessControl;
import playerui.TrackNameProvider;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import tv.Tracking;

import helper.ActivityHelper;

/**
 * Most fields are filled in onCreate and cleared in onDestroy. The helper objects built here, such
 * as the click, controls and player listeners, are constructed with this activity.
 */
public class ExoPlayerActivity extends LayoutActivity {

    /**
     * One cookie store for the whole process, shared by every instance of this screen. Its policy
     * is set in the static block and again in buildDataSourceFactory, and onCreate installs it as
     * the java.net default handler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Created once in onCreate, then released and set to null in onDestroy. seekBy,
     * setPlayerPlaying, onKeyDown and getProgressPercent check for null, while togglePlayPause and
     * setAudioEffectSession expect it to be set.
     */
    public PlayerEngine player;
    /**
     * Built in onCreate inside a try block, so it stays null if construction throws; onDestroy
     * checks for null before releasing it.
     */
    public MediaSessionWrapper mediaSession;
    public CustomPlayerView playerView;
    public PlayerEventListener playerListener;
    public BatteryReceiver batteryReceiver;
    /**
     * Holds resume positions under movie_seek and epi_seek, and the recent-movie list.
     */
    public DBHelper database;
    /**
     * Wraps shared preferences plus the server URL, user name and password used to build movie and
     * episode URLs.
     */
    public PlayerSettings settings;
    /**
     * Source for the single, local and download types, read from the video_url extra; movie and
     * episode URLs are built from the server settings instead.
     */
    public String videoUrl = "";
    /**
     * Built only for the download type. It stays null if the cipher lookup or init throws, and is
     * then still handed to the decrypting factory.
     */
    public Cipher cipher = null;
    /**
     * Key and IV bytes used only for download playback: they build the AES/CTR cipher in onCreate
     * and the IvParameterSpec passed to EncryptedDataSourceFactory.
     */
    public final byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes();
    public final byte[] ivBytes = "YOUR_AES_IV_16BY".getBytes();
    public SecretKeySpec secretKey;
    /**
     * The decrypting factory for downloads, or the HTTP factory with the bandwidth meter for
     * everything else; every media source that loadMedia builds reads through it.
     */
    public DataSourceFactory dataSourceFactory;
    public String movieId = "";
    /**
     * Stays .mp4 only until onCreate reads the movie_container extra for movies; getStringExtra
     * gives null when that extra is absent.
     */
    public String movieContainer = ".mp4";
    public String movieRating = "";
    public String moviePoster = "";
    public ProgressBar loadingView;
    /**
     * Selects every branch in this class: movie, episodes, single, local or download.
     */
    public String playerType = "";
    public String title = "";
    /**
     * Episode skip length in milliseconds, derived in onCreate from AppConfig.episodeSkipMinutes.
     */
    public long episodeSkipMs;
    /**
     * On a TV box, a back press during playback with the controls shown only hides the controls
     * and clears this flag.
     */
    public boolean controlsShown;
    /**
     * True while the episode overlay is open; back handling closes it before doing anything else.
     */
    public boolean episodeListShown = false;
    /**
     * Next-episode button: hidden at start, and hidden again by playNextOrHide once no later
     * episode exists.
     */
    public LinearLayout nextButton;
    /**
     * Cancelled in onDestroy when set.
     */
    public CountDownTimer countDownTimer;
    public ActivityStore activityStore;
    /**
     * Computed once in onCreate; it switches the battery icon, noisy-audio handling, the cast and
     * back buttons, list focus and back-key behaviour.
     */
    public boolean isTvBox;
    /**
     * castContext and sessionManager are set only when the route button is shown, so both stay
     * null for TV boxes and for local or download playback; onResume and onPause check them.
     */
    public CastSession castSession;
    public SessionManager sessionManager;
    public CastContext castContext;
    /**
     * onKeyDown skips every volume change when this is null.
     */
    public AudioManager audioManager;
    public int errorCount = 1;
    /**
     * Bound to one audio session in setLoudnessGain. When it is null, the volume-up boost path is
     * called with firstPress false.
     */
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * Starting resize mode, which fits the whole video inside the view.
     */
    public int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    /**
     * Mirrors the value from the last picture-in-picture callback.
     */
    public boolean inPictureInPicture = false;
    /**
     * When true, D-pad centre, left and right go to the default key handling instead of toggling
     * playback or seeking.
     */
    public boolean seekLocked;
    /**
     * True while the media info overlay is open.
     */
    public boolean infoShown = false;
    /**
     * Passed as transfer listener to the HTTP and decrypting factories, so reads through them
     * update its throughput estimate.
     */
    public DefaultBandwidthMeter bandwidthMeter;

    static {
        // Cookies are accepted only from the server that set them, for every request made through
        // the default handler.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Cast session listener. It is added in onResume and removed in onPause, so it is registered
     * only while this screen is in the foreground.
     */
    public final CallbackDispatcher mSessionManagerListener = new CallbackDispatcher(this, 25);


    /**
     * Returns the player layout resource.
     */
    @Override
    public final int D() {
        return R.layout.activity_player_exoplayer;
    }

    /**
     * Order matters. settings and isTvBox must exist before the data source, player and view setup
     * that read them, and playerType must be read before the download check picks the data source
     * factory.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set landscape as main orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        androidx.activity.EdgeToEdge.enable(this);

        ActivityHelper.setupWindow(this);

        ActivityHelper.hideSystemBars(this);

        ActivityHelper.setupDisplayCutout(this);

        ActivityHelper.keepScreenOn(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            PlatformCompat.disableFrameRatePowerSavings(getWindow());
        }
        activityStore = new ActivityStore(ExoPlayerActivity.this);
        database = new DBHelper(ExoPlayerActivity.this);
        settings = new PlayerSettings(ExoPlayerActivity.this);
        isTvBox = DeviceUtils.isTvBox(ExoPlayerActivity.this);

        // getStringExtra returns null when the extra is absent. The episodes type reads no extras
        // here; it relies on AppConfig's episode list and position instead.
        playerType = getIntent().getStringExtra("player_type");
        Intent i = getIntent();
        if (playerType.equals("movie")) {
            movieId = i.getStringExtra("movie_id");
            title = i.getStringExtra("movie_title");
            movieContainer = i.getStringExtra("movie_container");
            movieRating = i.getStringExtra("movie_rating");
            moviePoster = i.getStringExtra("movie_poster");
        } else if (playerType.equals("local") || playerType.equals("single") || playerType.equals("download")) {
            title = i.getStringExtra("video_name");
            videoUrl = i.getStringExtra("video_url");
        }

        loadingView = findViewById(R.id.exo_pb_player);
        nextButton = findViewById(R.id.exo_skip_next);
        nextButton.setVisibility(View.GONE);
        // Example: 2 configured minutes give 2 × 60 × 1000 = 120,000 ms; the long literals keep
        // the product in long arithmetic.
        episodeSkipMs = AppConfig.episodeSkipMinutes * 60L * 1000L;

        // The call is skipped when the shared store is already the default.
        if (CookieHandler.getDefault() != cookieManager)
            CookieHandler.setDefault(cookieManager);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Initial bitrate estimates keyed by network type
        Long unsetEstimate = C.TIME_UNSET;
        // Key 0 starts at 1,000,000 and every other listed key gets C.TIME_UNSET; the map is
        // handed to DefaultBandwidthMeter as its initial estimates.
        Map<Integer, Long> initialBitrateEstimates = new HashMap<>(8);
        initialBitrateEstimates.put(0, 1000000L);
        initialBitrateEstimates.put(2, unsetEstimate);
        initialBitrateEstimates.put(3, unsetEstimate);
        initialBitrateEstimates.put(4, unsetEstimate);
        initialBitrateEstimates.put(5, unsetEstimate);
        initialBitrateEstimates.put(10, unsetEstimate);
        initialBitrateEstimates.put(9, unsetEstimate);
        initialBitrateEstimates.put(7, unsetEstimate);
        bandwidthMeter = new DefaultBandwidthMeter(getApplicationContext(), initialBitrateEstimates);

        if (playerType.equals("download")) {
            // The cipher is built at most once per instance. If getInstance or init fails, the
            // error is logged and the factory below still receives a null cipher.
            if (cipher == null) {
                secretKey = new SecretKeySpec(keyBytes, "AES");
                try {
                    cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
                } catch (Exception e) {
                    Log.e("ExoPlayerActivity", "Error onCreate mCipher: ", e);
                }
            }
            // Downloaded files are read through a decrypting data source
            dataSourceFactory = new EncryptedDataSourceFactory(cipher, secretKey, new IvParameterSpec(ivBytes), bandwidthMeter);
        } else {
            // Non-download types read over HTTP with the bandwidth meter attached.
            dataSourceFactory = buildDataSourceFactory(true);
        }

        ExtractorsHolder extractorsFactory = PlayerHelper.buildExtractorsFactory();
        // Hardware decoding is on unless the hardware_decoding preference is false. The track
        // selector, renderers and extractors all feed one PlayerBuilder.
        RenderersFactory renderersFactory = PlayerHelper.buildRenderersFactory(this, settings.sharedPreferences.getBoolean("hardware_decoding", true));
        DefaultTrackSelector trackSelector = PlayerHelper.buildTrackSelector(this);
        PlayerBuilder builder = new PlayerBuilder(this, renderersFactory);
        builder.setTrackSelector(trackSelector);
        builder.setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory));
        player = builder.build();
        AudioAttributes shortformAudio = new AudioAttributes(3, 0, 1, 1, 0, false);

        player.setAudioAttributes(shortformAudio, true);

        // Noisy-audio handling is enabled only off TV boxes.
        player.setHandleAudioBecomingNoisy(!isTvBox);

        // mediaSession is normally still null here. The whole build below is wrapped in try, so a
        // failure leaves it null instead of aborting onCreate.
        if (mediaSession != null) mediaSession.release();
        player.getClass();

        try {
            PlayerEngine session = player;
            SessionCallback controller = new SessionCallback(27);
            session.getClass();
            Bundle state = new Bundle();

            Bundle callbacks = new Bundle();
            UnmodifiableListIterator<Object> logger = ImmutableList.of().listIterator();
            ImmutableList<Object> playback = ImmutableList.of();
            ImmutableList<Object> command = ImmutableList.of();
            ImmutableList<Object> media = ImmutableList.of();
            LazyProvider provider = new LazyProvider(new ActivityProvider(this));

            // The session wraps this same player with empty command, playback and media lists, a
            // SessionCallback built with 27, and an activity provider behind a LazyProvider.
            mediaSession = new MediaSessionWrapper(this, session, command, playback, media, controller, state, callbacks, provider);
        } catch (Exception ignored) {
        }

        // Attach player to PlayerView
        playerView = findViewById(R.id.nSoftsPlayerView);
        // The VR and subtitle buttons follow preferences that default to shown. Next and previous
        // are hidden, and episode navigation goes through nextButton and the episode list instead.
        playerView.setPlayer(player);
        playerView.setShowVrButton(settings.sharedPreferences.getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(settings.sharedPreferences.getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        // Touching the video does not hide the controls, and they appear automatically.
        // enterPictureInPicture turns auto-show off, and onPictureInPictureModeChanged turns it
        // back on.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);

        playerView.setBrightnessControl(new BrightnessControl(this));

        playerView.setControllerVisibilityListener(new ControlsListener(this));

        // Replace the controller's track name provider through reflection
        if (playerView != null) {
            // This reflects on PlayerControlView's private field trackNameProvider. If that field
            // is not found, the exception is logged, the default provider stays in use, and
            // playback is unaffected.
            try {
                PlayerControlView controls = playerView.findViewById(R.id.exo_controller);
                TrackNameProvider provider = new TrackNameProvider(getResources());
                Field field = PlayerControlView.class.getDeclaredField("trackNameProvider");
                field.setAccessible(true);
                field.set(controls, provider);
            } catch (NoSuchFieldException e) {
                Log.e("PlayerUtils", "Failed to set custom track name provider", e);
            } catch (IllegalAccessException e) {
                Log.e("PlayerUtils", "Failed to set custom track name provider", e);
            } catch (Exception e) {
                Log.e("PlayerUtils", "Unexpected error setting track name provider", e);
            }
        }

        PlayerHelper.setupPlayerView(this, playerView);

        // Add listener for playback logic
        playerListener = new PlayerEventListener(this, 0);
        // Added straight to the player's listener list; onDestroy removes it before release.
        player.listeners.add(playerListener);

        // Battery check
        ImageView imageView = findViewById(R.id.exo_battery_info);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level as
        // soon as it is registered; onDestroy unregisters it. TV boxes hide the icon and register
        // nothing.
        if (!isTvBox) {
            batteryReceiver = new BatteryReceiver(imageView, 0);
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.exo_resize).setOnClickListener(new PlayerClickListener(this, 2));
        findViewById(R.id.exo_media_info).setOnClickListener(new PlayerClickListener(this, 3));
        findViewById(R.id.back_player).setOnClickListener(new PlayerClickListener(this, 4));
        if (!isTvBox) {
            findViewById(R.id.exo_controller_close).setOnClickListener(new PlayerClickListener(this, 5));
        } else {
            // TV boxes hide the controller close button, and the check avoids setting GONE twice.
            if (findViewById(R.id.exo_controller_close).getVisibility() != View.GONE) {
                findViewById(R.id.exo_controller_close).setVisibility(View.GONE);
            }
        }
        // Only the episodes type gets the next-button listener and the visible episode list
        // button; the next button itself stays hidden here.
        if (playerType.equals("episodes")) {
            nextButton.setVisibility(View.GONE);
            nextButton.setOnClickListener(new PlayerClickListener(this, 6));
            findViewById(R.id.exo_episodes).setVisibility(View.VISIBLE);
            findViewById(R.id.exo_episodes).setOnClickListener(new PlayerClickListener(this, 7));
        }

        ImageView pipButton = findViewById(R.id.exo_pip);
        // The PiP button appears only where isPictureInPictureSupported holds: API 26 or later
        // with the system feature present.
        if (isPictureInPictureSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new PlayerClickListener(this, 8));
        } else {
            pipButton.setVisibility(View.GONE);
        }

        runOnUiThread(new UiRunnable(this, 1));

        if (isTvBox) {
            findViewById(R.id.back_player).setVisibility(View.GONE);
            Tracking.start();
        }
        MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);
        // Local and download playback never get a cast button, nor do TV boxes; only the else
        // branch creates the cast context and session manager.
        if (isTvBox || "local".equals(playerType) || "download".equals(playerType)) {
            mediaRouteButton.setVisibility(View.GONE);
        } else {
            castContext = CastContext.getSharedInstance(this);
            sessionManager = castContext.getSessionManager();
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);
            mediaRouteButton.setVisibility(View.VISIBLE);
        }

        o0_2 onBackPressedCallback = new o0_2(this, 4);
        // Dispatch back button
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * With true, the shared bandwidth meter becomes the transfer listener. DASH and
     * SmoothStreaming manifests are fetched with false, so manifest downloads never reach the
     * meter. Every call also reinstalls the cookie store as the default handler.
     */
    public final HttpDataSourceFactory buildDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter bandwidthMeterFactory = useBandwidthMeter ? bandwidthMeter : null;
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);
        DataSourceConfig builder = new DataSourceConfig();
        // An empty user-agent setting falls back to the generated agent string.
        builder.userAgent = !settings.getUserAgent().isEmpty() ? settings.getUserAgent() : Utils.getUserAgent(this, "HousePrime");
        builder.transferListener = bandwidthMeterFactory;
        // Redirects may switch protocol, for example from http to https, and a POST keeps its
        // method and body on a 302 response.
        builder.allowCrossProtocolRedirects = true;
        builder.keepPostFor302Redirects = true;
        return new HttpDataSourceFactory(this, builder);
    }

    /**
     * Teardown order: cancel the timer and unregister the receiver, then save the position while
     * the player still exists. Next the audio effect session is closed, which reads the player's
     * session id, and last the player, session and enhancer are released.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Release timer
        if (countDownTimer != null) countDownTimer.cancel();

        // Unregister battery level receiver
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        // Save playback position, then release player and media session
        try {
            // Exceptions while saving, such as an out-of-range episode index, are swallowed so
            // that teardown still continues.
            if (player != null && database != null) {
                if (playerType.equals("movie")) {
                    database.saveSeek("movie_seek", String.valueOf(player.getCurrentPosition()), String.valueOf(getProgressPercent()), movieId, title);
                } else if (playerType.equals("episodes")) {
                    // Saves the episode at AppConfig.episodePosition, which playNextOrHide may
                    // have moved since launch.
                    Episode episode = AppConfig.episodeList.get(AppConfig.episodePosition);
                    database.saveSeek("epi_seek", String.valueOf(player.getCurrentPosition()), String.valueOf(getProgressPercent()), episode.id, episode.title);
                }
            }
        } catch (Exception ignored) {
        }
        if (player != null) {
            // Must run before release and nulling, because it reads the player's audio session id.
            setAudioEffectSession(false);
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }

        // Release loudness enhancer
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    /**
     * Example: position 45,000 of 180,000 ms gives 4,500,000 / 180,000 = 25. An unknown or
     * non-positive duration returns 0, so there is no division by zero, and the multiply is done
     * in long before the int cast.
     */
    public final int getProgressPercent() {
        if (player == null || player.getDuration() <= 0) return 0;
        return (int) ((player.getCurrentPosition() * 100) / player.getDuration());
    }

    /**
     * Called again by playNextOrHide for each new episode, and it replaces the player's media
     * source every time.
     */
    public final void loadMedia() {
        // Only network-backed types need a connection; local and download play without one.
        if (!playerType.equals("local") && !playerType.equals("download") && !NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }

        // An empty shared episode list has nothing to index, so the method stops before any get
        // call.
        if (playerType.equals("episodes") && AppConfig.episodeList.isEmpty()) {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return;
        }

        // Single, local and download types have no saved seek, so they start from 0.
        int startTimeInSeconds = 0;
        boolean startNow = false;

        TextView tvPlayerTitle = findViewById(R.id.player_title);
        Uri uri = null;

        switch (playerType) {
            case "movie" -> {
                uri = Uri.parse(PlayerAPI.getMovieURL(
                        settings.getServerUrl(""), settings.getUserName(),
                        settings.getPassword(), movieId, movieContainer));
                // Saved position from movie_seek for this movie id and title, passed unchanged to
                // player.seekTo below.
                startTimeInSeconds = database.getSeek("movie_seek", movieId, title);
                tvPlayerTitle.setText(title);
            }
            case "episodes" -> {
                // The URL, resume position and title all come from AppConfig.episodeList at
                // AppConfig.episodePosition. title is overwritten so the header shows the current
                // episode.
                String episodeId = AppConfig.episodeList.get(AppConfig.episodePosition).id;
                String episodeContainer = AppConfig.episodeList.get(AppConfig.episodePosition).containerExtension;
                uri = Uri.parse(PlayerAPI.getEpisodeURL(
                        settings.getServerUrl(""), settings.getUserName(),
                        settings.getPassword(), episodeId, episodeContainer));
                Episode item = AppConfig.episodeList.get(AppConfig.episodePosition);
                startTimeInSeconds = database.getSeek("epi_seek", item.id, item.title);
                title = item.title;
                tvPlayerTitle.setText(title);
            }
            case "single", "local", "download" -> {
                uri = Uri.parse(videoUrl);
                tvPlayerTitle.setText(title);
            }
            // Unknown types only set the title and leave uri null, so nothing is loaded.
            default -> tvPlayerTitle.setText(title);
        }

        if (uri != null) {
            // Inferred from the URI for the switch below; the download branch ignores it and
            // always plays progressively.
            int contentType = Utils.inferContentType(uri);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            LocalConfiguration localConfiguration = mediaItem.localConfiguration;
            MediaSource mediaSourceFactory = null;

            // Download always plays progressively through the decrypting factory; a media item
            // with no DRM configuration gets DRM_UNSUPPORTED.
            if (playerType.equals("download")) {
                DataSourceFactory dataSourceFactory = this.dataSourceFactory;
                ExtractorsHolder extractorsFactory = new ExtractorsHolder();
                ExtractorProvider provider = new ExtractorProvider(extractorsFactory, 7);
                Object lock = new Object();
                LoadErrorHandler handler = new LoadErrorHandler();
                localConfiguration.getClass();
                mediaItem.localConfiguration.getClass();
                DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
                DrmSessionManager drmSessionManager = null;
                if (drmConfiguration == null) {
                    drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                } else {
                    synchronized (lock) {
                        if (!drmConfiguration.equals(null)) {
                            drmSessionManager = DrmSessionHelper.createDrmSessionManager(drmConfiguration);
                        }
                        drmSessionManager.getClass();
                    }
                }
                mediaSourceFactory = new ProgressiveMediaSourceFactory(mediaItem, dataSourceFactory, provider, drmSessionManager, handler, 1_048_576, null);
            } else switch (contentType) {
                case C.CONTENT_TYPE_DASH -> {
                    DataSourceFactory dataSourceFactory = this.dataSourceFactory;
                    // DASH segments use the shared factory with the meter attached, while the
                    // manifest uses a fresh HTTP factory without it.
                    DashChunkSourceFactory dashChunkSourceFactory = new DashChunkSourceFactory(dataSourceFactory);
                    HttpDataSourceFactory manifestDataSourceFactory = buildDataSourceFactory(false);
                    mediaSourceFactory = new DashMediaSource.Factory(dashChunkSourceFactory, manifestDataSourceFactory).createMediaSource(mediaItem);
                }
                case C.CONTENT_TYPE_HLS -> {
                    DataSourceFactory dataSourceFactory = this.dataSourceFactory;
                    // HLS playlists and segments both go through the shared factory.
                    mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                }
                case C.CONTENT_TYPE_SS -> {
                    DataSourceFactory dataSourceFactory = this.dataSourceFactory;
                    // SmoothStreaming is split like DASH: chunks use the shared factory and the
                    // manifest a meter-free one.
                    DefaultSsChunkSource.Factory ssChunkFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                    HttpDataSourceFactory manifestDataSourceFactory = buildDataSourceFactory(false);
                    mediaSourceFactory = new SsMediaSource.Factory(ssChunkFactory, manifestDataSourceFactory).createMediaSource(mediaItem);
                }
                // RTSP takes no data source factory and uses its own transport.
                case C.CONTENT_TYPE_RTSP -> mediaSourceFactory = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                // Progressive files get a DRM session manager for this media item from
                // DrmSessionHelper; the default branch builds the same source for any other
                // inferred type.
                case C.CONTENT_TYPE_OTHER -> {
                    DataSourceFactory dataSourceFactory = this.dataSourceFactory;
                    ExtractorsHolder extractorsFactory = new ExtractorsHolder();
                    ExtractorProvider provider = new ExtractorProvider(extractorsFactory, 7);
                    DrmSessionHelper drmProvider = new DrmSessionHelper(21);
                    LoadErrorHandler handler = new LoadErrorHandler();
                    localConfiguration.getClass();
                    DrmSessionManager drmSessionManager = drmProvider.getDrmSessionManager(mediaItem);
                    mediaSourceFactory = new ProgressiveMediaSourceFactory(mediaItem, dataSourceFactory, provider, drmSessionManager, handler, 1_048_576, null);
                }
                default -> {
                    DataSourceFactory dataSourceFactory = this.dataSourceFactory;
                    ExtractorsHolder extractorsFactory = new ExtractorsHolder();
                    ExtractorProvider provider = new ExtractorProvider(extractorsFactory, 7);
                    DrmSessionHelper drmProvider = new DrmSessionHelper(21);
                    LoadErrorHandler handler = new LoadErrorHandler();
                    localConfiguration.getClass();
                    DrmSessionManager drmSessionManager = drmProvider.getDrmSessionManager(mediaItem);
                    mediaSourceFactory = new ProgressiveMediaSourceFactory(mediaItem, dataSourceFactory, provider, drmSessionManager, handler, 1_048_576, null);
                }
            }

            // Order: set the source, bind the loudness enhancer to the player's audio session id,
            // seek to the resume point, then prepare.
            player.setMediaSource(mediaSourceFactory);
            setLoudnessGain(player.getAudioSessionId());
            player.seekTo(startTimeInSeconds, player.getCurrentMediaItemIndex(), startNow);

            // Play-when-ready is set before prepare, so playback starts as soon as enough is
            // buffered.
            player.setPlayWhenReady(true);
            player.prepare();

            // Only movies are added to the recent list, capped by the movie_limit preference
            // (default 20); failures here do not affect playback.
            try {
                if (database != null) {
                    if (playerType.equals("movie")) {
                        RecentMovie movies = new RecentMovie(title, movieId, moviePoster, movieRating, "", "");
                        database.addRecent("recent_movie", movies, settings.sharedPreferences.getInt("movie_limit", 20));
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Example: at 5,000 ms a -10,000 jump clamps to 0, and at 175,000 of 180,000 a +10,000 jump
     * clamps to 180,000. An unknown duration skips the seek.
     */
    public final void seekBy(long seekTime) {
        try {
            if (player == null) return;

            long pos = player.getCurrentPosition();
            long dur = player.getDuration();
            if (dur == C.TIME_UNSET) return;

            long newPos = Math.max(0, Math.min(pos + seekTime, dur));
            player.seekTo(newPos, player.getCurrentMediaItemIndex(), false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Expects player to be set.
     */
    public final void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    /**
     * Sends the standard open or close broadcast so system audio effect apps, such as equalizers,
     * can attach to the player's audio session; a failed broadcast is ignored.
     */
    @SuppressWarnings("deprecation")
    public final void setAudioEffectSession(boolean open) {
        Intent intent = new Intent(open
                ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (open) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            sendBroadcast(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Values of 0 or below return early, because 0 is Android's unset audio session id. Any
     * earlier enhancer is released first, so only one is bound; a constructor failure leaves the
     * field null.
     */
    public final void setLoudnessGain(int gain) {
        try {
            if (gain <= 0) return;
            if (loudnessEnhancer != null) loudnessEnhancer.release();
            loudnessEnhancer = new LoudnessEnhancer(gain); // pass valid audio session
            setAudioEffectSession(true);
        } catch (Exception e) {
            loudnessEnhancer = null;
        }
    }

    /**
     * Opening builds a fresh adapter over AppConfig.episodeList each time, scrolls to and indexes
     * the current position, and adds 100 px padding around the video. Closing restores zero
     * padding and hides the list and the close view.
     */
    public final void showEpisodeList(boolean show) {
        if (show) {
            playerView.hideController();
            // Adding padding to video
            playerView.setPadding(100, 100, 100, 100);
            episodeListShown = true;
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new PlayerClickListener(this, 9));

            RecyclerView rvListItem = findViewById(R.id.rv_dialog);
            rvListItem.setLayoutManager(new LinearLayoutManager(this));
            rvListItem.setItemAnimator(new DefaultItemAnimator());
            MediaListAdapter adapter = new MediaListAdapter(this, AppConfig.episodeList, new ControlsListener(this));
            rvListItem.setAdapter(adapter);

            rvListItem.scrollToPosition(AppConfig.episodePosition);
            adapter.index = AppConfig.episodePosition;
            adapter.notifyDataSetChanged();

            rvListItem.setVisibility(View.VISIBLE);
            // On a TV box the list takes focus, so D-pad keys move through the episodes.
            if (isTvBox) rvListItem.requestFocus();
        } else {
            playerView.setPadding(0, 0, 0, 0);
            episodeListShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    /**
     * PiP APIs exist from API 26; the feature check excludes devices that lack PiP.
     */
    public final boolean isPictureInPictureSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public final void enterPictureInPicture() {
        if (!isPictureInPictureSupported()) {
            Toasty.makeText(this, Boolean.TRUE, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // The app-op check catches PiP being turned off for this app in system settings. On API 29
        // and later it goes through PlatformCompat, on earlier versions through checkOpNoThrow.
        boolean canEnterPiP = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? PlatformCompat.checkPictureInPictureOp(appOps, android.os.Process.myUid(), getPackageName())
                    : appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
            canEnterPiP = (mode == AppOpsManager.MODE_ALLOWED);
        }

        // The user is sent to this app's PiP settings page when one resolves. PiP is not entered
        // in this call either way.
        if (!canEnterPiP) {
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        if (player == null || playerView == null) {
            Toasty.makeText(this, Boolean.TRUE, "Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // Nothing happens when PiP is already active. Controls are hidden and auto-show is turned
        // off, so they do not pop up in the small window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
            playerView.setControllerAutoShow(false);
            playerView.hideController();

            // Ensure surface sized for current video
            player.verifyApplicationThread();
            // The SurfaceView buffer is fixed to the video's pixel size only when both dimensions
            // are positive and the surface is a SurfaceView.
            VideoSize videoSize = player.videoSize;
            if (videoSize != null) {
                int videoHeight = videoSize.height;
                int videoWidth = videoSize.width;
                View sv = playerView.getVideoSurfaceView();
                if (sv instanceof SurfaceView && videoWidth > 0 && videoHeight > 0) {
                    SurfaceView surfaceView = (SurfaceView) sv;
                    surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                }
            }

            // Android rejects PiP aspect ratios outside 1:2.39 to 2.39:1, so the video ratio is
            // clamped. Example: a ratio of 3.2 becomes 239/100, and 0.5625 is kept.
            Rational maxRatio = new Rational(239, 100);
            Rational minRatio = new Rational(100, 239);
            Rational videoRatio = AppUtils.getVideoRatio(videoSize);

            Rational appliedRatio;
            if (videoRatio.floatValue() > maxRatio.floatValue()) appliedRatio = maxRatio;
            else if (videoRatio.floatValue() < minRatio.floatValue()) appliedRatio = minRatio;
            else appliedRatio = videoRatio;

            PictureInPictureCompat.enter(
                    this,
                    PictureInPictureCompat.newParamsBuilder()
                            .setAspectRatio(appliedRatio)
                            .build()
            );
        }
    }

    /**
     * Only flips play-when-ready; a null player and any exception are ignored.
     */
    public final void setPlayerPlaying(boolean flag) {
        try {
            if (player == null) return;
            player.setPlayWhenReady(flag);
        } catch (Exception ignored) {
        }
    }

    /**
     * Resumes playback, and registers the cast listener only when onCreate set up casting.
     */
    @Override
    public final void onResume() {
        super.onResume();
        setPlayerPlaying(true);

        CastContext ctx = castContext;
        if (ctx != null) {
            SessionManager sm = sessionManager;
            if (sm != null) {
                sm.addSessionManagerListener(mSessionManagerListener, CastSession.class);
            }
        }
    }

    /**
     * Pauses once the screen is no longer visible, which also covers a closed PiP window.
     */
    @Override
    public final void onStop() {
        super.onStop();
        setPlayerPlaying(false);
    }

    /**
     * Resumes on return from the stopped state; onResume sets the same flag again right after.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayerPlaying(true);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Removes the cast listener that onResume added.
        if (castContext != null && sessionManager != null) {
            sessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // In picture-in-picture the window stays on screen, so playback goes on; onStop
            // pauses it when that window is closed.
            if (!isInPictureInPictureMode()) {
                setPlayerPlaying(false);
            }
        } else {
            setPlayerPlaying(false);
        }
    }

    /**
     * When PiP ends, the controller auto-show that enterPictureInPicture turned off is restored
     * and the controls are shown again.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        this.inPictureInPicture = isInPictureInPictureMode;

        if (playerView == null) return;

        if (isInPictureInPictureMode) {
            playerView.hideController();
        } else {
            playerView.setControllerAutoShow(true);
            playerView.showController();
        }
    }

    /**
     * Leaving the app, for example with Home, while video plays enters PiP automatically.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPictureInPictureSupported()) {
            if (player != null && player.isPlaying()) {
                enterPictureInPicture();
            }
        }
    }

    /**
     * Opens only when the player reports ready and a video size exists, and otherwise shows a wait
     * message. Opening adds the same 100 px padding as the episode list; closing removes it.
     */
    public final void showMediaInfo(boolean show) {
        if (show) {
            if (player == null) return;
            boolean readyOK = player.isReady();

            player.verifyApplicationThread();
            VideoSize videoSize = player.videoSize;
            boolean hasVideoOK = videoSize != null;

            if (!readyOK || !hasVideoOK) {
                Toasty.makeText(this, Boolean.TRUE, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
                return;
            }

            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);
            infoShown = true;

            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);

            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new PlayerClickListener(this, 0));

            // On a TV box this button takes focus, so back can be reached with the D-pad.
            findViewById(R.id.back_player_info).setOnClickListener(new PlayerClickListener(this, 1));
            if (isTvBox) findViewById(R.id.back_player_info).requestFocus();

            String mediaInfo = AppUtils.getVideoInfo(player, false);
            ((TextView) findViewById(R.id.text_info_video)).setText(mediaInfo);

            String audioInfo = AppUtils.getAudioInfo(player);
            ((TextView) findViewById(R.id.text_info_audio)).setText(audioInfo);

        } else {
            playerView.setPadding(0, 0, 0, 0);
            infoShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    /**
     * With no player, every key goes to the default handling. Play, pause, seek and volume keys
     * are consumed here, while D-pad up and down, delete and unknown keys fall through to the
     * default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Player playerControl = this.player;
        if (playerControl == null) return super.onKeyDown(keyCode, event);

        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return super.onKeyDown(keyCode, event);

            // Back closes an open overlay first. On a TV box during playback with the controls
            // shown, it only hides them; in every other case the screen finishes.
            case KeyEvent.KEYCODE_BACK: {
                if (infoShown || episodeListShown) {
                    handleBackPress();
                    return true;
                }
                if (DeviceUtils.isTvBox(this)) {
                    Player current = this.player;
                    boolean playing = current != null && current.isPlaying();
                    if (!playing || !this.controlsShown) {
                        finish();
                        return true;
                    }
                    playerView.hideController();
                    controlsShown = false;
                    return true;
                }
                finish();
                return true;
            }

            case KeyEvent.KEYCODE_DPAD_UP:
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_DEL,
                 KeyEvent.KEYCODE_DPAD_DOWN:
                return super.onKeyDown(keyCode, event);

            // Headset hook, play/pause and select always toggle playback, whatever seekLocked
            // holds.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                togglePlayPause();
                return true;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                playerControl.play();
                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                playerControl.pause();
                return true;

            // Space, enter, A, start and centre toggle playback unless seekLocked is set, in which
            // case they reach the default handling.
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (!seekLocked) {
                    togglePlayPause();
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            // Left, rewind and L2 seek back 10 s, clamped at 0 by seekBy.
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_BUTTON_L2:
                if (!seekLocked) {
                    seekBy(-10000L);
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            // Right, fast-forward and R2 seek forward 10 s, clamped at the duration by seekBy.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (!seekLocked) {
                    seekBy(10000L);
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_VOLUME_UP,
                 KeyEvent.KEYCODE_VOLUME_DOWN: {
                // Any pending indicator hide is cancelled so a held key keeps the indicator on
                // screen. At maximum stream volume, volume-up boosts through the loudness
                // enhancer; otherwise the stream volume changes. Example: at 15 of 15, up calls
                // adjustLoudness; at 7 of 15 it calls adjustVolume.
                boolean increase = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                boolean firstPress = (event.getRepeatCount() == 0);
                if (audioManager != null) {
                    if (playerView != null) {
                        playerView.removeCallbacks(playerView.hideIndicatorRunnable);
                    }

                    // Current and maximum stream volume
                    int minVolume = VolumeHelper.getVolume(this, false, audioManager);
                    // muteStatus is true whenever the current volume is non-zero, and it picks the
                    // volume icon below.
                    int maxVolume = VolumeHelper.getVolume(this, true, audioManager);
                    boolean muteStatus = minVolume != 0;
                    LoudnessEnhancer enhancer = loudnessEnhancer;
                    if (enhancer == null) {
                        firstPress = false;
                    }

                    // Boost beyond the maximum volume through the loudness enhancer
                    if (minVolume == maxVolume && increase) {
                        VolumeHelper.adjustLoudness(
                                playerView,
                                enhancer,
                                increase, firstPress, maxVolume);
                    } else {
                        VolumeHelper.adjustVolume(this, audioManager,
                                playerView, increase, minVolume);
                    }
                    if (playerView != null) {
                        playerView.setIconVolume(muteStatus);
                        playerView.setHighlight(false);
                        playerView.postDelayed(playerView.hideIndicatorRunnable, 800);
                    }
                }
                // Volume keys are always consumed, even with no audio manager, so the system
                // volume handling never sees them.
                return true;
            }

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Closes the episode list first, otherwise the info overlay; with neither open it does
     * nothing.
     */
    public final void handleBackPress() {
        if (episodeListShown) {
            showEpisodeList(false);
        } else if (infoShown) {
            showMediaInfo(false);
        }
    }

    /**
     * After a volume key is released, the indicator hide is scheduled 800 ms later, the same delay
     * onKeyDown uses.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) return super.onKeyUp(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.hideIndicatorRunnable, 800);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds the same URL loadMedia would for the type and loads it on the connected cast receiver
     * with autoplay. It plays as buffered content, with the MIME type that FormatUtils derives
     * from the URL; without a connected session or remote client it only shows a toast.
     */
    public final void loadRemoteMedia() {
        if (castSession != null && castSession.isConnected()) {

            String mediaUrl;

            if (playerType.equals("movie")) {
                mediaUrl = PlayerAPI.getMovieURL(settings.getServerUrl(""), settings.getUserName(),
                        settings.getPassword(), movieId, movieContainer);
            } else if (playerType.equals("episodes")) {
                String episodeId = AppConfig.episodeList.get(AppConfig.episodePosition).id;
                String episodeContainer = AppConfig.episodeList.get(AppConfig.episodePosition).containerExtension;

                mediaUrl = PlayerAPI.getEpisodeURL(settings.getServerUrl(""), settings.getUserName(),
                        settings.getPassword(), episodeId, episodeContainer);

                // title is switched to the current episode before the metadata is built.
                title = AppConfig.episodeList.get(AppConfig.episodePosition).title;
            } else {
                mediaUrl = videoUrl;
            }

            MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            metadata.putString(MediaMetadata.KEY_TITLE, title);
            metadata.putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.app_name));

            MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(FormatUtils.getMimeType(mediaUrl))
                    .setMetadata(metadata)
                    .build();

            MediaLoadOptions loadOptions = new MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .build();

            if (castSession.getRemoteMediaClient() != null) {
                castSession.getRemoteMediaClient().load(mediaInfo, loadOptions);
            } else {
                Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: with 5 episodes at position 3, 3 < 4, so the position becomes 4 and loadMedia plays
     * it; at position 4 the button is hidden instead. Non-episode types always just hide the
     * button.
     */
    public final void playNextOrHide() {
        if (playerType.equals("episodes") && AppConfig.episodePosition < AppConfig.episodeList.size() - 1) {
            AppConfig.episodePosition++;
            loadMedia();
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

}
