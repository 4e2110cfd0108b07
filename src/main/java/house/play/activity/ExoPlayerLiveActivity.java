/*
 * Plays one live channel at a time, full screen and in landscape, taking the channel from the
 * shared AppConfig.channelList at AppConfig.channelIndex. onCreate builds the player, the media
 * session and every control handler, then calls playLiveStream. playLiveStream turns the current
 * channel into a stream URL, wraps it in a media source chosen by the URI's detected type and
 * starts it, and may also request a short EPG and record the channel as recent. Changing channel
 * only moves the static index and calls recreate(), so every switch runs through onCreate again.
 * Lifecycle callbacks gate playback through setPlayWhenReady, and onDestroy releases the receiver,
 * player, session and loudness enhancer.
 */
package house.play.activity;

import androidx.media3.datasource.DefaultHttpDataSource;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.util.Pair;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.o0_2;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaListAdapter;

import androidx.media3.datasource.DataSource;

import androidx.media3.extractor.DefaultExtractorsFactory;

import house.play.dispatch.CallbackDispatcher;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import config.AppConfig;

import playerui.BrightnessControl;

import e2.g0_2;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.media3.exoplayer.dash.DefaultDashChunkSource;

import dbase.DBHelper;
import helper.SettingsHelper;

import house.play.R;
import house.play.utils.player.CustomPlayerView;

import androidx.appcompat.app.AlertDialog;

import models.Channel;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import app.listeners.BatteryReceiver;
import app.listeners.LivePlayerListener;
import app.listeners.PlayerEventListener;

import session.MediaSessionWrapper;
import compat.PlatformCompat;
import listeners.AudioTrackClickListener;
import listeners.VideoQualityClickListener;

import playback.PlayerUtils;

import prefs.SharedPref;

import factory.ExtractorProvider;

import task.EpgTask;

import u2.u0_2;

import helper.ActivityHelper;

import utils.AppUtils;

import androidx.media3.common.MediaItem;
import v1.k1_2;
import v1.l1_2;
import v1.p_2;

import volume.VolumeUtils;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import y1.y_2;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public class ExoPlayerLiveActivity extends LayoutActivity {

    /**
     * One cookie store shared by every instance. ACCEPT_ORIGINAL_SERVER keeps only cookies whose
     * domain matches the server that sent them, and onCreate installs this store as the
     * process-wide default handler.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Registered only on non-TV devices. onDestroy unregisters it when it is non-null and then
     * clears it, so it cannot be unregistered twice.
     */
    public BatteryReceiver batteryReceiver;
    public AudioManager audioManager;
    /**
     * setLoudnessGain attaches this to the player's audio session, and the volume-up key uses it
     * at maximum volume. It is null when creation threw and again after onDestroy.
     */
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * createDataSourceFactory(true) sets this as the transfer listener, so only loads through
     * factories built with true update its bitrate estimate.
     */
    public DefaultBandwidthMeter bandwidthMeter;
    /**
     * Built once in onCreate and used for media loads by every source that playLiveStream builds,
     * except RTSP.
     */
    public DataSource.Factory httpDataSourceFactory;
    public CustomPlayerView playerView;
    public g0_2 player;
    public PlayerEventListener playerListener;
    public MediaSessionWrapper mediaSession;
    public SettingsHelper preferences;
    public SharedPref settings;

    /**
     * Index into the four resize modes of the aspect-ratio handler. It starts at 1, so the first
     * click moves it to index 2.
     */
    public int zoomMode = 1;
    /**
     * inPipMode mirrors the last onPictureInPictureModeChanged value. infoShown and
     * channelListShown record which overlay is open, so the back key and dismissOverlay know what
     * to close.
     */
    public boolean isTvBox, inPipMode = false, infoShown = false, channelListShown = false;
    public TextView titleView, epgTitle, epgTime;
    public RelativeLayout epgLayout;
    public ProgressBar progressBar;
    public ImageView favoriteButton, playPauseButton, resetButton, subtitleButton, previousButton, nextButton, videoTracksButton, audioTracksButton;
    /**
     * Cancelled in onDestroy when set.
     */
    public CountDownTimer hideTimer;
    public DBHelper favoritesStore;
    /**
     * Holds AppConfig.timeoutMinutes converted to milliseconds in onCreate.
     */
    public long timeoutMillis;
    /**
     * The close button and the TV back key read these. While playbackLocked is set, they clear the
     * lock instead of leaving the screen.
     */
    public boolean controlsVisible, playbackLocked;
    /**
     * playLiveStream requests EPG data only while this is 0 or 1.
     */
    public int epgMode = 0;

    /**
     * Names the layout for this screen. onCreate looks up every view id right after
     * super.onCreate, so all those ids belong to activity_player_live.
     */
    @Override
    public final int D() {
        return R.layout.activity_player_live;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup runs before any view lookup: a landscape lock, edge-to-edge, then
        // ActivityHelper's layout, toolbar and edge-swipe settings.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        androidx.activity.EdgeToEdge.enable(this);
        ActivityHelper.applyWindowLayoutMode(this);
        ActivityHelper.hideToolbar(this);
        ActivityHelper.applyRememberedEdgeSwipe(this);
        ActivityHelper.setEdgeToEdgeWindow(this);
        // The version guard means PlatformCompat is called only on API 35 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            PlatformCompat.disableFrameRatePowerSavings(getWindow());
        }

        isTvBox = DeviceUtils.isTvBox(this);
        // Example: a timeoutMinutes of 30 gives 1,800,000 ms. The L suffix makes the product a
        // long, so large minute values do not overflow an int.
        timeoutMillis = AppConfig.timeoutMinutes * 60000L;

        this.preferences = new SettingsHelper(this);
        this.settings = new SharedPref(ExoPlayerLiveActivity.this);
        this.favoritesStore = new DBHelper(this);

        titleView = findViewById(R.id.tv_player_title);
        progressBar = findViewById(R.id.pb_player);
        resetButton = findViewById(R.id.iv_reset);
        playPauseButton = findViewById(R.id.iv_play);
        favoriteButton = findViewById(R.id.iv_player_fav);
        subtitleButton = findViewById(R.id.exo_subtitle);
        videoTracksButton = findViewById(R.id.exo_video_tracks);
        audioTracksButton = findViewById(R.id.exo_audio_tracks);
        epgLayout = findViewById(R.id.rl_player_epg);
        epgTitle = findViewById(R.id.tv_epg_title);
        epgTime = findViewById(R.id.tv_epg_time);
        previousButton = findViewById(R.id.iv_previous);
        nextButton = findViewById(R.id.iv_next);

        // Initial bitrate estimates per network type
        Long timeUnset = -9223372036854775807L;
        Context applicationContext = getApplicationContext();
        // Maps each key to a starting bitrate estimate for DefaultBandwidthMeter. Only key 0 gets
        // a concrete value (1,000,000); every other key gets timeUnset.
        HashMap<Integer, Long> initialBitrateEstimates = new HashMap<>(8);
        initialBitrateEstimates.put(0, 1000000L);
        initialBitrateEstimates.put(2, timeUnset);
        initialBitrateEstimates.put(3, timeUnset);
        initialBitrateEstimates.put(4, timeUnset);
        initialBitrateEstimates.put(5, timeUnset);
        initialBitrateEstimates.put(10, timeUnset);
        initialBitrateEstimates.put(9, timeUnset);
        initialBitrateEstimates.put(7, timeUnset);
        bandwidthMeter = new DefaultBandwidthMeter(applicationContext, initialBitrateEstimates);

        // This must run before the cookie check that follows. createDataSourceFactory installs a
        // fresh CookieManager as the default handler, and the check then puts the shared static
        // store back.
        httpDataSourceFactory = createDataSourceFactory(true);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The comparison skips the reset when the shared store is already the default.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // All three track buttons start hidden. In this class, only setControlButtonsVisible
        // changes their visibility.
        setControlButtonsVisible(false, false, false);

        DefaultExtractorsFactory extractorsFactory = PlayerUtils.createExtractorsFactory();
        // The hardware_decoding preference, which defaults to true, is passed into the renderers
        // factory that PlayerUtils builds.
        e2.l_2 renderersFactory = PlayerUtils.createRenderersFactory(this, ((SharedPreferences) settings.sharedPreferences).getBoolean("hardware_decoding", true));

        DefaultTrackSelector trackSelector = PlayerUtils.createTrackSelector(ExoPlayerLiveActivity.this);

        // The builder gets its track selector and media source factory before a() builds the
        // player. DefaultMediaSourceFactory reuses the extractors factory created above.
        e2.p_2 playerBuilder = new e2.p_2(this, renderersFactory);
        playerBuilder.c(trackSelector);
        playerBuilder.b(new DefaultMediaSourceFactory(ExoPlayerLiveActivity.this, extractorsFactory));

        player = playerBuilder.a();

        AudioAttributes audioAttributes = new AudioAttributes(
                3,
                0,
                1,
                1,
                0,
                false
        );

        player.Q(audioAttributes, true);
        player.u1(!isTvBox);

        if (mediaSession != null) {
            mediaSession.release();
        }

        // Session construction is wrapped so that any exception leaves mediaSession unassigned. If
        // it stays null, onDestroy skips its release.
        try {
            g0_2 exoPlayer = ExoPlayerLiveActivity.this.player;
            o8.f_2 callback = new o8.f_2(27);

            Bundle tokenExtras = new Bundle();
            Bundle connectionHints = new Bundle();

            UnmodifiableListIterator<Object> commandList = ImmutableList.of().listIterator();
            ImmutableList<Object> pendingCommands = ImmutableList.of();

            common.LazyProvider commandFactory = new common.LazyProvider(new datasource.ActivityProvider(ExoPlayerLiveActivity.this));

            mediaSession = new MediaSessionWrapper(ExoPlayerLiveActivity.this,
                    exoPlayer, pendingCommands, pendingCommands, pendingCommands,
                    callback, tokenExtras, connectionHints, commandFactory);

        } catch (Exception e) {
            // ignored
        }

        playerView = findViewById(R.id.nSoftsPlayerView);

        // The controller auto-shows and does not hide on touch. enterPip turns auto-show off, and
        // onPictureInPictureModeChanged turns it back on when PiP ends.
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(ExoPlayerLiveActivity.this));

        playerView.setControllerVisibilityListener(new LivePlayerListener(ExoPlayerLiveActivity.this));
        PlayerUtils.setupPlayerView(ExoPlayerLiveActivity.this, playerView);

        // Kept in a field so that onDestroy can hand this same instance to player.O before the
        // player is released.
        playerListener = new PlayerEventListener(ExoPlayerLiveActivity.this, 1);
        player.G.a(playerListener);

        // Reset hides the EPG panel and itself, then restarts the current channel. When
        // playLiveStream finds reset visible, it also brings back the previous and next buttons.
        resetButton.setOnClickListener(v -> {
            epgLayout.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
            playLiveStream();
        });
        playPauseButton.setOnClickListener(v -> togglePlayPause());

        if (isTvBox) playPauseButton.requestFocus();
        // Playlist logins get no favorites button. Only one_ui and stream logins have the icon
        // refreshed after each toggle.
        if (settings.getLoginType().equals("playlist")) {
            favoriteButton.setVisibility(View.GONE);
        }
        // Toggles the current channel in the fav_live table, passing the live_limit preference
        // (default 20). Any exception here is swallowed, including an index outside channelList.
        favoriteButton.setOnClickListener(v -> {
            try {
                favoritesStore.toggleFavorite("fav_live", (Channel) AppConfig.channelList.get(AppConfig.channelIndex), ((SharedPreferences) settings.sharedPreferences).getInt("live_limit", 20));

                if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
                    favoriteButton.setImageResource(favoritesStore.isFavorite("fav_live", ((Channel) AppConfig.channelList.get(AppConfig.channelIndex)).streamId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
                }
            } catch (Exception e) {
                // ignored
            }
        });
        previousButton.setOnClickListener(v -> previousChannel());
        nextButton.setOnClickListener(v -> nextChannel());

        // After the data and network check, shows a coming-soon dialog; stream logins get a
        // different message from other logins.
        findViewById(R.id.ll_multiple_screen).setOnClickListener(v -> {
            if (showErrorIfUnavailable()) return;

            if (settings.getLoginType().equals("stream")) {
                new MaterialAlertDialogBuilder(ExoPlayerLiveActivity.this)
                        .setTitle(getString(R.string.splash_screen))
                        .setMessage(getString(R.string.coming_soon_live))
                        .setPositiveButton(getString(R.string.dialog_ok), null)
                        .show();
            } else {
                new MaterialAlertDialogBuilder(ExoPlayerLiveActivity.this)
                        .setTitle(getString(R.string.splash_screen))
                        .setMessage(getString(R.string.coming_soon))
                        .setPositiveButton(getString(R.string.dialog_ok), null)
                        .show();
            }
        });

        ImageView batteryInfo = findViewById(R.id.exo_battery_info);
        if (!isTvBox) {
            batteryReceiver = new BatteryReceiver(batteryInfo, 1);
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
        } else {
            batteryInfo.setVisibility(View.INVISIBLE);
        }

        // Cycles the mode index 1→2→3→0→1. From the starting 1, the first click gives index 2,
        // RESIZE_MODE_FIXED_WIDTH. The toast reads the same index from array_aspect_ratio, so that
        // array must list its entries in the order of resizeModes.
        findViewById(R.id.ll_aspect_ratio).setOnClickListener(v -> {
            if (showErrorIfUnavailable()) return;

            int[] resizeModes = {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT,
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
            };

            zoomMode = (zoomMode + 1) % resizeModes.length;
            playerView.setResizeMode(resizeModes[zoomMode]);

            Toasty.makeText(ExoPlayerLiveActivity.this, Boolean.TRUE, getResources().getStringArray(R.array.array_aspect_ratio)[zoomMode], Toast.LENGTH_SHORT);
        });

        findViewById(R.id.exo_media_info).setOnClickListener(v -> {
            if (infoShown) {
                showInfoPanel(false);
            } else {
                showInfoPanel(true);
            }
        });

        // Does nothing on TV devices; the button is also hidden there at the end of onCreate.
        findViewById(R.id.iv_back_player).setOnClickListener(v -> {
            if (!DeviceUtils.isTvBox(ExoPlayerLiveActivity.this)) {
                finish();
            }
        });

        ImageView pipButton = findViewById(R.id.exo_pip);
        // The button is shown only when isPipSupported holds, and a tap still passes through the
        // data and network check first.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(v -> {
                if (showErrorIfUnavailable()) return;

                enterPip();
            });
        } else {
            pipButton.setVisibility(View.GONE);
        }

        ImageView closeButton = findViewById(R.id.exo_controller_close);
        // On phones, while playbackLocked is set, a tap only unlocks and hides a visible
        // controller. Otherwise it asks for confirmation before finishing.
        if (!isTvBox) {
            closeButton.setOnClickListener(v -> {
                if (playbackLocked) {
                    playbackLocked = false;
                    if (controlsVisible) {
                        playerView.hideController();
                    }
                } else {
                    new MaterialAlertDialogBuilder(ExoPlayerLiveActivity.this)
                            .setTitle(getResources().getString(R.string.exit))
                            .setMessage(getResources().getString(R.string.exit_sub))
                            .setPositiveButton(getResources().getString(R.string.dialog_yes), (dialog, which) -> finish())
                            .setNegativeButton(getResources().getString(R.string.dialog_no), (dialog, which) -> {
                            })
                            .show();
                }
            });
        } else {
            // On TV the close button is removed, and the back case in onKeyDown handles unlocking
            // and exiting.
            if (closeButton.getVisibility() != View.GONE) {
                closeButton.setVisibility(View.GONE);
            }
        }

        // Subtitle and audio buttons both open the dialog built for true; the video button opens
        // the quality dialog.
        subtitleButton.setOnClickListener(v -> showTrackSelection(true));
        videoTracksButton.setOnClickListener(v -> showTrackSelection(false));
        audioTracksButton.setOnClickListener(v -> showTrackSelection(true));

        ImageView streamInfo = findViewById(R.id.exo_stream_format);

        // For stream and one_ui logins, tapping this leaves the player after the usual check.
        // Every other login type hides it.
        if (settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui")) {
            streamInfo.setOnClickListener(v -> {
                if (showErrorIfUnavailable()) return;

                finish();
            });
        } else {
            streamInfo.setVisibility(View.GONE);
        }

        // runOnUiThread runs the action at once when called on the UI thread, as it is here.
        // Playback therefore starts before TV tracking and the back callback are set up.
        runOnUiThread(this::playLiveStream);

        if (isTvBox) {
            findViewById(R.id.iv_back_player).setVisibility(View.GONE);
            tv.Tracking.start();
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed, including by recreate during a channel switch.
        o0_2 customBackPressedCallback =
                new o0_2(ExoPlayerLiveActivity.this, 5);
        getOnBackPressedDispatcher().addCallback(this, customBackPressedCallback);
    }

    /**
     * Wraps an HTTP factory in a DefaultDataSource factory. Passing true attaches bandwidthMeter
     * as the transfer listener; false leaves it null, so those loads do not affect the estimate.
     * Every call also installs a new CookieManager as the process default, replacing whatever
     * handler was there before, the static one included.
     */
    public final DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter meter = useBandwidthMeter ? bandwidthMeter : null;

        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(manager);

        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();

        // An empty user-agent preference falls back to y_2.G(this, "HousePrime"); any other
        // preference value is sent as it is.
        httpFactory.setUserAgent(settings.getUserAgent().isEmpty() ? y_2.G(ExoPlayerLiveActivity.this, "HousePrime") : settings.getUserAgent());
        httpFactory.setTransferListener(meter);
        // Lets redirects switch between http and https, and keeps a POST as a POST across 302
        // redirects.
        httpFactory.setAllowCrossProtocolRedirects(true);
        httpFactory.setKeepPostFor302Redirects(true);

        return new androidx.media3.datasource.DefaultDataSource.Factory(ExoPlayerLiveActivity.this, httpFactory);
    }

    /**
     * Returns true and shows a toast when the channel list is empty or no network is detected, and
     * callers return early on true. The empty-list check comes first, so with no data and no
     * network only the no-data toast appears.
     */
    public final boolean showErrorIfUnavailable() {
        if (AppConfig.channelList.isEmpty()) {
            Toasty.makeText(ExoPlayerLiveActivity.this, Boolean.TRUE, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return true;
        } else if (!NetworkUtils.isConnected(ExoPlayerLiveActivity.this)) {
            Toasty.makeText(ExoPlayerLiveActivity.this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * PiP is entered only after three checks pass: device support, the picture-in-picture app op
     * being allowed, and a non-null player and view.
     */
    public final void enterPip() {
        if (!isPipSupported()) {
            Toasty.makeText(ExoPlayerLiveActivity.this, Boolean.TRUE, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // canEnterPip stays false below API 26. isPipSupported has already returned false there,
        // though, so this check is reached only on 26 and up.
        boolean canEnterPip = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // API 29 and later go through PlatformCompat; API 26 to 28 call checkOpNoThrow with
            // the op's string name. Only MODE_ALLOWED counts as permission.
            int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? PlatformCompat.checkPictureInPictureOp(appOpsManager, android.os.Process.myUid(), getPackageName())
                    : appOpsManager.checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), getPackageName());
            canEnterPip = mode == AppOpsManager.MODE_ALLOWED;
        }

        // When the op is not allowed, this opens this app's PiP settings page if some activity can
        // handle it, then returns without entering PiP. After granting, the user has to trigger
        // PiP again.
        if (!canEnterPip) {
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        g0_2 exoPlayer = player;
        PlayerView currentPlayerView = playerView;

        if (exoPlayer == null || currentPlayerView == null) {
            Toasty.makeText(ExoPlayerLiveActivity.this, Boolean.TRUE, "Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // Skipped when already in PiP. Auto-show is switched off and the controller hidden before
        // the window shrinks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
            currentPlayerView.setControllerAutoShow(false);
            currentPlayerView.hideController();

            // F1 is called before l0 is read, the same order that showInfoPanel uses.
            exoPlayer.F1();
            p_2 videoFormat = exoPlayer.l0;
            if (videoFormat != null) {
                int width = videoFormat.u;
                int height = videoFormat.v;

                View surfaceView = currentPlayerView.getVideoSurfaceView();
                // The surface buffer is fixed to the format's width by height only for a
                // SurfaceView, and only when both values are positive. Otherwise the surface keeps
                // its own sizing.
                if (surfaceView instanceof SurfaceView) {
                    SurfaceView sv = (SurfaceView) surfaceView;
                    if (width > 0 && height > 0) {
                        sv.getHolder().setFixedSize(width, height);
                    }
                }
            }

            // Android rejects PiP aspect ratios outside 1:2.39 to 2.39:1, so the ratio is clamped
            // to between 100/239 and 239/100. Example: a ratio of 3.56 becomes 239/100, while 1.78
            // passes through unchanged.
            Rational maxRatio = new Rational(239, 100);
            Rational minRatio = new Rational(100, 239);

            Rational aspectRatio = AppUtils.getAspectRatio(videoFormat);

            if (aspectRatio.floatValue() > maxRatio.floatValue()) {
                aspectRatio = maxRatio;
            } else if (aspectRatio.floatValue() < minRatio.floatValue()) {
                aspectRatio = minRatio;
            }

            PictureInPictureParams pipParams = new PictureInPictureParams.Builder()
                    .setAspectRatio(aspectRatio)
                    .build();

            enterPictureInPictureMode(pipParams);
        }
    }

    /**
     * True only on API 26 or later, and only when the device reports the picture-in-picture
     * feature.
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Non-positive session ids are ignored. Any previous enhancer is released before a new one is
     * attached, so at most one is held. If construction throws, the field is left null.
     */
    public final void setLoudnessGain(int audioSessionId) {
        try {
            if (audioSessionId <= 0) return;

            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            // Once the enhancer exists, the open broadcast announces the session to audio-effect
            // apps.
            sendAudioSessionBroadcast(true);
        } catch (Exception e) {
            loudnessEnhancer = null;
        }
    }

    /**
     * Reads the session id from player.f1() at call time, so callers must still hold a live
     * player. The open form also declares movie content, and a failed send is ignored.
     */
    public final void sendAudioSessionBroadcast(boolean open) {
        Intent intent = new Intent(open ?
                AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION :
                AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.f1());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (open) intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        try {
            sendBroadcast(intent);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Plays the channel at channelIndex. The guards run first: missing data or network, no player,
     * an empty list, or an index outside 0 to size-1 all return without touching the UI.
     */
    public final void playLiveStream() {
        if (showErrorIfUnavailable()) return;

        if (player == null) return;

        if (AppConfig.channelList.isEmpty()) return;

        if (AppConfig.channelIndex < 0 || AppConfig.channelIndex >= AppConfig.channelList.size()) return;

        // The channel-list button is wired only here, after the guards, so it has no click handler
        // until a channel can play.
        findViewById(R.id.ll_channels_list).setOnClickListener(v -> showChannelList(true));
        // A visible reset button marks a restart, so the reset button is swapped back for previous
        // and next.
        if (resetButton.getVisibility() == View.VISIBLE) {
            resetButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }

        titleView.setText(((Channel) AppConfig.channelList.get(AppConfig.channelIndex)).name);
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            favoriteButton.setImageResource(favoritesStore.isFavorite("fav_live", ((Channel) AppConfig.channelList.get(AppConfig.channelIndex)).streamId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        }

        String streamUrl;
        // Playlist logins keep the full stream URL in streamId and get no EPG panel. Other logins
        // build a URL from the server, credentials and stream id through PlayerAPI.
        if (settings.getLoginType().equals("playlist")) {
            streamUrl = ((Channel) AppConfig.channelList.get(AppConfig.channelIndex)).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            // A live_format of 1 selects ".ts"; any other value, including the default 0, gives
            // ".m3u8".
            String format = ((SharedPreferences) settings.sharedPreferences).getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";

            streamUrl = PlayerAPI.getLiveURL(
                    ((SharedPreferences) settings.sharedPreferences).getBoolean("is_xui", true),
                    settings.getServerURL(""),
                    settings.getUserName(),
                    settings.getPassword(),
                    ((Channel) AppConfig.channelList.get(AppConfig.channelIndex)).streamId,
                    format);

            // The short EPG request runs only for non-playlist logins, and only when epgMode is 0
            // or 1 and the device is online. Its result goes to CallbackDispatcher, not back to
            // this method.
            if (epgMode == 0 || epgMode == 1) {
               if (NetworkUtils.isConnected(ExoPlayerLiveActivity.this)) {
                   CallbackDispatcher callback = new CallbackDispatcher(ExoPlayerLiveActivity.this, 26);
                   RequestBody params = AppUtils.getAPIRequest("get_short_epg",
                           "stream_id", ((Channel) AppConfig.channelList.get(AppConfig.channelIndex)).streamId,
                           settings.getUserName(),
                           settings.getPassword());
                   EpgTask loadEpgTask = new EpgTask(ExoPlayerLiveActivity.this, callback, params);
                   loadEpgTask.execute();
               }
            }
        }

        // A null URL stops here: the title and favorite icon are already updated, but nothing is
        // loaded.
        if (streamUrl == null) return;

        Uri uri = Uri.parse(streamUrl);

        // The switch dispatches on the value y_2.I returns: 0 builds DASH, 1 SmoothStreaming, 2
        // HLS, 3 RTSP, and 4 or any other value a u0_2 source.
        int type = y_2.I(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        MediaItem.LocalConfiguration localConfig = mediaItem.localConfiguration;

        MediaSource mediaSource;

        switch (type) {
            case 0 -> {
                DataSource.Factory dataSourceFactory = httpDataSourceFactory;

                DefaultDashChunkSource.Factory defaultDashChunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);

                // Manifests load through a factory built without the bandwidth meter, so only
                // segment loads through httpDataSourceFactory feed bitrate estimates.
                DataSource.Factory manifestDataSourceFactory = createDataSourceFactory(false);

                mediaSource = new DashMediaSource.Factory(defaultDashChunkSourceFactory, manifestDataSourceFactory).createMediaSource(mediaItem);
            }
            case 1 -> {
                DataSource.Factory dataSourceFactory = httpDataSourceFactory;

                DefaultSsChunkSource.Factory ssChunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);

                // Uses the same split as the DASH branch: metered chunk loads and an unmetered
                // manifest factory.
                DataSource.Factory manifestDataSourceFactory = createDataSourceFactory(false);

                mediaSource = new SsMediaSource.Factory(ssChunkSourceFactory, manifestDataSourceFactory).createMediaSource(mediaItem);
            }
            case 2 -> {
                DataSource.Factory dataSourceFactory = httpDataSourceFactory;

                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            }
            // RTSP carries its own transport and does not use httpDataSourceFactory.
            case 3 -> mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
            case 4 -> {
                DataSource.Factory dataSourceFactory = httpDataSourceFactory;
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                ExtractorProvider progressiveMediaExtractorFactory = new ExtractorProvider(extractorsFactory, 7);

                helper.DrmSessionHelper drmSessionManagerProvider = new helper.DrmSessionHelper(21);

                pa.a_2 loadErrorHandlingPolicy = new pa.a_2();

                // getClass() here only forces a NullPointerException when the item has no local
                // configuration; MediaItem.fromUri sets one for a URI.
                localConfig.getClass();

                DrmSessionManager drmSessionManager = drmSessionManagerProvider.get(mediaItem);
                // 1048576 bytes is 1 MiB, passed as the continue-loading check interval.
                int continueLoadingCheckIntervalBytes = 1048576;
                mediaSource = new u0_2(mediaItem,
                        dataSourceFactory,
                        progressiveMediaExtractorFactory,
                        drmSessionManager,
                        loadErrorHandlingPolicy,
                        continueLoadingCheckIntervalBytes,
                        null);
            }
            default -> {
                DataSource.Factory dataSourceFactory = httpDataSourceFactory;
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                ExtractorProvider progressiveMediaExtractorFactory = new ExtractorProvider(extractorsFactory, 7);

                Object lock = new Object();

                pa.a_2 loadErrorHandlingPolicy = new pa.a_2();

                localConfig.getClass();
                mediaItem.localConfiguration.getClass();
                MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;

                DrmSessionManager drmSessionManager;
                // Without a DRM configuration, DRM_UNSUPPORTED is used. Otherwise
                // DrmSessionHelper.createDrmSessionManager builds the manager inside a lock object
                // local to this call.
                if (drmConfiguration == null) {
                    drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                } else {
                    synchronized (lock) {
                        DrmSessionManager sessionManager;
                        if (!drmConfiguration.equals(null)) {
                            sessionManager = helper.DrmSessionHelper.createDrmSessionManager(drmConfiguration);
                        } else {
                            sessionManager = null;
                        }
                        sessionManager.getClass();
                        drmSessionManager = sessionManager;
                    }
                }
                int continueLoadingCheckIntervalBytes = 1048576;
                mediaSource = new u0_2(mediaItem,
                        dataSourceFactory,
                        progressiveMediaExtractorFactory,
                        drmSessionManager,
                        loadErrorHandlingPolicy,
                        continueLoadingCheckIntervalBytes,
                        null);
            }
        }

        // The built source goes to v1 first; the enhancer is attached to the session from f1()
        // before a() and Y(true) run.
        player.v1(mediaSource);

        // Set loudness gain for the audio session
        setLoudnessGain(player.f1());
        player.a();
        player.Y(true);

        // Show pause button
        playPauseButton.setImageResource(R.drawable.ic_pause);
        playPauseButton.setVisibility(View.VISIBLE);

        // Hide/Show Previous & Next button
        previousButton.setVisibility(AppConfig.channelIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(AppConfig.channelIndex < AppConfig.channelList.size() - 1 ? View.VISIBLE : View.INVISIBLE);

        // Only one_ui and stream logins record recents, passing the same live_limit preference.
        // Failures are ignored so that playback continues.
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            // Add Recent
            try {
                favoritesStore.addToRecent("recent_live", (Channel) AppConfig.channelList.get(AppConfig.channelIndex), ((SharedPreferences) settings.sharedPreferences).getInt("live_limit", 20));
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Moves the shared index forward, wrapping from the last channel to 0 (with 5 channels, 4
     * becomes 0). recreate() then rebuilds the activity, and onCreate plays the new index; nothing
     * is stopped here directly.
     */
    public final void nextChannel() {
        if (showErrorIfUnavailable()) return;

        if (AppConfig.channelIndex < AppConfig.channelList.size() - 1) {
            AppConfig.channelIndex++;
        } else {
            AppConfig.channelIndex = 0;
        }
        recreate();
    }

    /**
     * Mirrors nextChannel: index 0 wraps to size-1, so with 5 channels 0 becomes 4.
     */
    public final void previousChannel() {
        if (showErrorIfUnavailable()) return;

        if (AppConfig.channelIndex > 0) {
            AppConfig.channelIndex--;
        } else {
            AppConfig.channelIndex = AppConfig.channelList.size() - 1;
        }

        recreate();
    }

    /**
     * Calls b() when k0() is true and g() otherwise. The media pause and play keys call that same
     * b() and g() pair directly.
     */
    public final void togglePlayPause() {
        if (player.k0()) {
            player.b();
        } else {
            player.g();
        }
    }

    /**
     * Opening needs r() to be true and l0 to be non-null after F1(); otherwise a please-wait toast
     * appears and nothing opens. Opening hides the controller, pads the player by 100 px on each
     * side and fills the video and audio text through AppUtils.
     */
    public final void showInfoPanel(boolean shouldShow) {
        if (shouldShow) {
            g0_2 exoPlayer = player;
            if (exoPlayer == null) return;

            boolean isPlaying = exoPlayer.r();
            g0_2 localPlayer = player;
            localPlayer.F1();
            boolean trackInfoAvailable = localPlayer.l0 != null;

            if (!isPlaying || !trackInfoAvailable) {
                Toasty.makeText(ExoPlayerLiveActivity.this, Boolean.TRUE, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
                return;
            }

            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);
            infoShown = true;

            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);

            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(v -> showInfoPanel(false));

            findViewById(R.id.back_player_info).setOnClickListener(v -> showInfoPanel(false));
            // On TV, the panel's back control takes focus so that D-pad users can close it.
            if (isTvBox) {
                findViewById(R.id.back_player_info).requestFocus();
            }

            String videoInfo = AppUtils.getVideoInfo(player, true);
            ((TextView) findViewById(R.id.text_info_video)).setText(videoInfo);

            String audioInfo = AppUtils.getAudioInfo(player);
            ((TextView) findViewById(R.id.text_info_audio)).setText(audioInfo);
        } else {
            // Closing removes the padding and hides both the panel and the shared close overlay.
            playerView.setPadding(0, 0, 0, 0);
            infoShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter over the shared channelList each time it opens, scrolls to the playing
     * channel and sets the adapter's index to it. This overlay shares vw_close and the padding
     * with the info panel.
     */
    public final void showChannelList(boolean shouldShow) {
        if (shouldShow) {
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);
            channelListShown = true;

            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(v -> showChannelList(false));

            RecyclerView recyclerView = findViewById(R.id.rv_dialog);
            recyclerView.setLayoutManager(new LinearLayoutManager(ExoPlayerLiveActivity.this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            MediaListAdapter channelAdapter = new MediaListAdapter(ExoPlayerLiveActivity.this, AppConfig.channelList, new LivePlayerListener(ExoPlayerLiveActivity.this));
            recyclerView.setAdapter(channelAdapter);
            recyclerView.scrollToPosition(AppConfig.channelIndex);
            channelAdapter.index = AppConfig.channelIndex;
            channelAdapter.notifyDataSetChanged();

            recyclerView.setVisibility(View.VISIBLE);
            if (isTvBox) {
                recyclerView.requestFocus();
            }
        } else {
            playerView.setPadding(0, 0, 0, 0);
            channelListShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing once the activity is finishing. Otherwise each flag shows its button or removes
     * it from layout.
     */
    public final void setControlButtonsVisible(boolean showCc, boolean showHighQuality, boolean showAudio) {
        if (isFinishing()) {
            return;
        }

        if (showCc) subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
        subtitleButton.setVisibility(showCc ? View.VISIBLE : View.GONE);
        videoTracksButton.setVisibility(showHighQuality ? View.VISIBLE : View.GONE);
        audioTracksButton.setVisibility(showAudio ? View.VISIBLE : View.GONE);
    }

    /**
     * true opens an audio track dialog and false a video quality dialog. Both read the groups from
     * exoPlayer.h0() and precheck the entry whose e flag is set.
     */
    public final void showTrackSelection(boolean audioTracks) {
        g0_2 exoPlayer = player;
        if (exoPlayer == null) return;

        if (audioTracks) {
            LivePlayerListener trackListener = new LivePlayerListener(this);

            l1_2 currentTracks = exoPlayer.h0();
            List<k1_2> audioGroups = new ArrayList<>();
            // Keeps the groups whose b.c is 1. If none are kept, a toast appears instead of a
            // dialog.
            for (int i = 0; i < currentTracks.a.size(); i++) {
                k1_2 group = (k1_2) currentTracks.a.get(i);
                if (group.b.c == 1) {
                    audioGroups.add(group);
                }
            }

            if (audioGroups.isEmpty()) {
                Toast.makeText(this, "No audio tracks available", Toast.LENGTH_SHORT).show();
                return;
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(ExoPlayerLiveActivity.this);
            dialog.setTitle("Select Audio Track");

            List<String> items = new ArrayList<>();
            List<Pair<Integer, Integer>> audioOptions = new ArrayList<>();
            int preselectedIndex = -1;
            // Adds one entry per track across the kept groups, and audioOptions holds the matching
            // group and track pair at the same position. A chosen item index therefore maps back
            // to its group and track.
            for (int groupIndex = 0; groupIndex < audioGroups.size(); groupIndex++) {
                k1_2 group = audioGroups.get(groupIndex);
                for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                    p_2 format = group.a(trackIndex);
                    String name;
                    if (format == null) {
                        name = getString(R.string.track_unknown);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        String label = format.b;
                        String language = format.d;
                        int rate = format.G;
                        int channels = format.F;

                        // The label takes priority over the language. Example: label null,
                        // language "en", 2 channels and a rate of 48000 give "English (2ch) 48kHz"
                        // under an English default locale. The rate is integer-divided, so 44100
                        // shows as 44kHz, and a -1 channel count or rate is left out.
                        if (label != null) {
                            builder.append(label);
                        } else if (language != null) {
                            try {
                                String normalizedLanguage = new Locale.Builder().setLanguage(language.trim()).build().getDisplayLanguage();
                                if (!normalizedLanguage.isEmpty()) {
                                    builder.append(normalizedLanguage);
                                }
                            } catch (IllegalArgumentException e) {
                                builder.append(language);
                            }
                        }

                        if (channels != -1) {
                            builder.append(" (").append(channels).append("ch)");
                        }
                        if (rate != -1) {
                            builder.append(" ").append(rate / 1000).append("kHz");
                        }

                        // Passes track_unknown as the fallback for the built text.
                        name = AppUtils.toStringOrDefault(builder, getString(R.string.track_unknown));
                    }

                    items.add(name);
                    audioOptions.add(new Pair<>(groupIndex, trackIndex));
                    // If several tracks are flagged, the last one wins. If none is, the -1 opens
                    // the dialog with nothing checked.
                    if (group.e[trackIndex]) {
                        preselectedIndex = audioOptions.size() - 1;
                    }
                }
            }

            String[] choiceArray = items.toArray(new String[0]);
            int chosen = preselectedIndex;
            AudioTrackClickListener audioListener = new AudioTrackClickListener(1, audioOptions, trackListener);
            dialog.setSingleChoiceItems(choiceArray, chosen, audioListener);
            dialog.setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show();

        } else {
            LivePlayerListener presetListener = new LivePlayerListener(this);

            l1_2 currentTracks = exoPlayer.h0();
            List<String> options = new ArrayList<>();
            // Position 0 is always track_auto, so real tracks start at position 1.
            options.add(getString(R.string.track_auto));

            for (int g = 0; g < currentTracks.a.size(); g++) {
                k1_2 group = (k1_2) currentTracks.a.get(g);
                if (group.b.c == 2) {
                    for (int t = 0; t < group.a; t++) {
                        p_2 format = group.a(t);
                        String label;
                        if (format == null) {
                            label = getString(R.string.track_unknown_quality);
                        } else {
                            // Example: a v of 1080, a frame rate of 29.97 and a bitrate of 2500000
                            // give "1080p @ 29fps - 2.50 Mbps". The cast truncates the frame rate,
                            // Locale.US keeps the decimal point a dot, and each part that is -1 is
                            // left out.
                            int bitrate = format.j;
                            float frameRate = format.y_3;
                            StringBuilder builder = new StringBuilder();
                            if (format.v != -1) {
                                builder.append(format.v).append("p");
                            }
                            if (frameRate != -1.0F) {
                                builder.append(" @ ").append((int) frameRate).append("fps");
                            }
                            if (bitrate != -1) {
                                builder.append(" - ").append(String.format(Locale.US, "%.2f Mbps", bitrate / 1000000f));
                            }
                            label = AppUtils.toStringOrDefault(builder, getString(R.string.track_unknown_quality));
                        }
                        options.add(label);
                    }
                }
            }

            // A second pass walks the groups in the same order as the first and counts from 1, so
            // listCounter lines up with options. Example: kept groups of 3 and 2 tracks, with the
            // second group's track 1 flagged, give positions 1-3 then 4-5, so selectedIndex is 5.
            // With nothing flagged it stays 0 and Auto is checked.
            int selectedIndex = 0;
            int currentGroupIteration = 0;
            int listCounter = 1;
            while (currentGroupIteration < currentTracks.a.size()) {
                k1_2 group = (k1_2) currentTracks.a.get(currentGroupIteration);
                if (group.b.c == 2) {
                    for (int t = 0; t < group.a; t++) {
                        if (group.e[t]) {
                            selectedIndex = listCounter;
                        }
                        listCounter++;
                    }
                }
                currentGroupIteration++;
            }

            Pair<List<String>, Integer> optionsWithSelection = new Pair<>(options, selectedIndex);

            CharSequence[] choiceArray = optionsWithSelection.first.toArray(new CharSequence[0]);
            int chosen = optionsWithSelection.second;
            VideoQualityClickListener videoListener = new VideoQualityClickListener(presetListener, 1);
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.select_video_track));
            builder.setSingleChoiceItems(choiceArray, chosen, videoListener);
            builder.setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show();
        }
    }

    @Override
    public final void onStop() {
        // This also runs after PiP, which onPause leaves playing, so stopping the activity is
        // where playback is held.
        super.onStop();
        setPlayWhenReady(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both onResume and onRestart set the flag; a restart is followed by a resume, so the flag
        // is set twice on that path.
        setPlayWhenReady(true);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isInPictureInPictureMode needs API 24. Below that, and outside PiP, play-when-ready is
        // cleared; in PiP the live stream goes on in its window until onStop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!isInPictureInPictureMode()) {
                setPlayWhenReady(false);
            }
        } else {
            setPlayWhenReady(false);
        }
    }

    @Override
    public final void onDestroy() {
        // Release order matters: the close broadcast goes out while player is still set, because
        // sendAudioSessionBroadcast reads player.f1(). The listener is removed with O before p1,
        // and player is then nulled so that setPlayWhenReady skips it.
        super.onDestroy();
        if (hideTimer != null) hideTimer.cancel();

        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        if (player != null) {
            sendAudioSessionBroadcast(false);
            player.O(playerListener);
            player.p1();
            player = null;
        }

        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }

        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }

    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
            if (player != null && player.k0()) {
                enterPip();
            }
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        inPipMode = isInPictureInPictureMode;

        PlayerView currentPlayerView = playerView;
        if (currentPlayerView == null) return;

        if (isInPictureInPictureMode) {
            currentPlayerView.hideController();
        } else {
            currentPlayerView.setControllerAutoShow(true);
            currentPlayerView.showController();
        }
    }

    /**
     * Closes only one overlay, checking the channel list before the info panel.
     */
    public final void dismissOverlay() {
        if (channelListShown) {
            showChannelList(false);
        } else if (infoShown) {
            showInfoPanel(false);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no player, every key goes to the default handling. Center and enter-style keys
        // toggle only while controlsVisible is false, and they are consumed either way.
        final i3.e_2 activePlayer = player;
        if (activePlayer == null) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                togglePlayPause();
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                if (!controlsVisible) {
                    togglePlayPause();
                }
                return true;

            // Back closes an open overlay first. Otherwise phones finish. On TV, a player whose
            // k0() is true with playbackLocked set only unlocks and hides the controller, and
            // every other case finishes.
            case KeyEvent.KEYCODE_BACK:
                if (infoShown || channelListShown) {
                    dismissOverlay();
                } else {
                    if (!DeviceUtils.isTvBox(ExoPlayerLiveActivity.this)) {
                        finish();
                    } else {
                        i3.e_2 playerInstance = player;
                        if (playerInstance != null && playerInstance.k0()) {
                            if (playbackLocked) {
                                playerView.hideController();
                                playbackLocked = false;
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                }
                return true;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                activePlayer.g();
                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                activePlayer.b();
                return true;

            // Next and previous move the index and recreate the activity, then still pass the key
            // to the default handler.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                nextChannel();
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                previousChannel();
                return super.onKeyDown(keyCode, event);

            // Ordinary presses change the system volume through VolumeUtils.adjustVolume. A
            // volume-up at the maximum goes instead to adjustBoost with the loudness enhancer.
            // isInitialKeyDown is true only for a first, non-repeated event, and it is forced to
            // false when no enhancer exists.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                final boolean isVolumeUp = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                boolean isInitialKeyDown = event.getRepeatCount() == 0;

                final CustomPlayerView targetView = playerView;
                // A pending hide of the volume indicator is cancelled here and posted again 800 ms
                // later, so holding the key keeps the indicator on screen.
                targetView.removeCallbacks(targetView.hideVolumeRunnable);

                final int currentVolume = VolumeUtils.getVolume(ExoPlayerLiveActivity.this, false, audioManager);
                final int maxVolume = VolumeUtils.getVolume(ExoPlayerLiveActivity.this, true, audioManager);

                // hasVolume is read from the level before this press changes it, and it drives
                // setIconVolume.
                final boolean hasVolume = currentVolume != 0;
                final LoudnessEnhancer activeEnhancer = loudnessEnhancer;
                if (activeEnhancer == null) {
                    isInitialKeyDown = false;
                }

                final boolean isUpHandled = currentVolume == maxVolume && isVolumeUp;
                if (isUpHandled) {
                    VolumeUtils.adjustBoost(playerView, activeEnhancer, isVolumeUp, isInitialKeyDown, maxVolume);
                } else {
                    VolumeUtils.adjustVolume(ExoPlayerLiveActivity.this, audioManager, playerView, isVolumeUp, currentVolume);
                }

                playerView.setIconVolume(hasVolume);
                playerView.setHighlight(false);
                CustomPlayerView delayedView = playerView;
                delayedView.postDelayed(delayedView.hideVolumeRunnable, 800L);
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing a volume key posts the indicator hide again, 800 ms later. The key itself
        // still goes to the default handling.
        CustomPlayerView currentPlayerView = playerView;
        if (currentPlayerView == null) {
            return super.onKeyUp(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                currentPlayerView.postDelayed(currentPlayerView.hideVolumeRunnable, 800L);
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Passes the flag to player.Y and does nothing once onDestroy has nulled player. Any exception
     * from the call is dropped, so a lifecycle callback cannot fail on it.
     */
    public final void setPlayWhenReady(boolean playWhenReady) {
        try {
            if (player == null) {
                return;
            }
            player.Y(playWhenReady);
        } catch (Exception e) {
            // ignored
        }
    }
}
