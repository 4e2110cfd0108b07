/*
 * Launch screen that decides where the app goes once the splash has ended. onCreate prepares a
 * landscape, full-screen, localized window. It then either starts the splash player, whose
 * PlayerEventListener calls proceed when playback ends, or calls proceed at once. proceed always
 * releases the player first. It then checks the developer setting and the active network, and
 * either opens the notice, starts the refresh with a LauncherHolder, or shows the offline dialog.
 * That dialog's buttons report back through LauncherDialogClickListener: 1 for retry and 0 for
 * exit.
 */
package house.play.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.NetworkUtils;

import app.listeners.BackgroundTask;
import app.listeners.InsetsListener;
import app.listeners.LauncherDialogClickListener;
import app.listeners.LauncherHolder;
import app.listeners.PlayerEventListener;
import helper.ActivityHelper;
import house.play.R;
import prefs.PrefsHelper;

/**
 * The start of the app. It plays the splash sound (setting "splash_audio", on by default); when
 * the sound ends or cannot be played it {@link #proceed}s: with developer options on or a VPN
 * active it hands over to DialogActivity's notice ("from" developer or vpn); else the content refresh of
 * app.listeners.BackgroundTask mode 2 (the cached lists again every "add_data" hours, see
 * update_date), which then opens the home of the signed-in account, or the sign-in choice when
 * nobody is signed in. Offline it asks to retry or leave.
 */
public class LauncherActivity extends LayoutActivity {

    /** The PlayerEventListener mode (its default branch) that reports the splash's end here. */
    public static final int DEFAULT_MODE = 2;
    /** Request code of the launcher; the listeners read it when they report to this screen. */
    public static final int REQUEST_CODE = 100;

    /** Shown while the refresh runs (app.listeners.BackgroundTask mode 2). */
    public View progress;
    /**
     * Null when the splash sound is off and again after releasePlayer.
     */
    public ExoPlayer player;

    @Override
    public int D() {
        return R.layout.activity_launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(1));

        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.hideSystemUi(this);
        ActivityHelper.applyLocale(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        progress = findViewById(R.id.progress);

        SharedPreferences prefs = getSharedPreferences(PrefsHelper.PREFS_NAME, MODE_PRIVATE);
        // The splash sound is on unless "splash_audio" has been saved as false.
        if (prefs.getBoolean("splash_audio", true)) {
            player = new ExoPlayer.Builder(this).build();
            player.addListener(new PlayerEventListener(this, DEFAULT_MODE));
            // The bundled splash sound is addressed by an android.resource URI built from the
            // package name and the raw resource id.
            player.setMediaItem(MediaItem.fromUri(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash)));
            player.prepare();
            player.play();
        } else {
            proceed();
        }
    }

    /** The splash is over: a notice, or refresh and go on, or, offline, ask to retry or leave. */
    public void proceed() {
        // proceed can run more than once, through retry. Releasing first and setting the field to
        // null means a second call finds nothing left to release.
        releasePlayer();
        ConnectivityManager network = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // With no active network the capabilities are null; the null check below then treats the
        // device as having no VPN.
        NetworkCapabilities active = network.getNetworkCapabilities(network.getActiveNetwork());
        // Developer options win over a VPN: with both on, the notice says "developer".
        String notice = Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1 ? "developer"
                : active != null && active.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? "vpn" : null;
        if (notice != null) {
            startActivity(new Intent(this, DialogActivity.class).putExtra("from", notice));
            // The launcher closes, so going back from the notice does not return to it.
            finish();
        } else if (NetworkUtils.isConnected(this)) {
            new BackgroundTask(this, new LauncherHolder(this)).execute();
        } else {
            // The dialog cannot be dismissed, so the user must choose retry or exit.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.err_internet_not_connected)
                    .setCancelable(false)
                    .setPositiveButton(R.string.retry, new LauncherDialogClickListener(this, 1))
                    .setNegativeButton(R.string.exit, new LauncherDialogClickListener(this, 0))
                    .show();
        }
    }

    /** From the offline dialog. */
    public void retry() {
        // Runs the whole check again, including the developer and VPN notice.
        proceed();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        // Also covers leaving the screen before the splash has ended.
        releasePlayer();
        super.onDestroy();
    }
}
