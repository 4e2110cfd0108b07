/*
 * Turns player callbacks into UI and playback changes for two player screens and the launcher. Q
 * mirrors its flag into keep-screen-on, a sizes the video surface, and m counts errors, then
 * either schedules a delayed task or stops playback. r forwards an int to setLoudnessGain, s
 * reacts to states 2, 3 and 4 with loading indicators, countdown timers, saved-seek removal and
 * autoplay, and y decides which live-player control buttons show. s and m share an error count
 * held on the host: s resets it to 1 on state 3, so the five-error limit in m runs from the last
 * state 3.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.collect.UnmodifiableListIterator;

import androidx.media3.common.text.CueGroup;
import config.AppConfig;
import model.Episode;
import house.play.task.MultiTaskRunner;
import app.timers.CountDown;
import utils.AppUtils;

import house.play.R;
import house.play.activity.ExoPlayerActivity;
import house.play.activity.ExoPlayerLiveActivity;
import house.play.activity.LauncherActivity;

import java.net.CookieManager;
import java.util.List;
import java.util.Random;

/**
 * One listener is shared by three hosts, picked by mode. Mode 0 casts host to ExoPlayerActivity, 1
 * to ExoPlayerLiveActivity, and any other value to LauncherActivity. A host of another type throws
 * ClassCastException in the callbacks that cast. Callbacks with an empty body do nothing.
 */
public final class PlayerEventListener implements v1.s0_2 {
    /**
     * The host is held as AppCompatActivity and cast to its concrete type inside each callback, so
     * the constructor's mode must match the host's real class.
     */
    public final AppCompatActivity host;
    public final int mode;

    public PlayerEventListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private final void A0(int i, boolean z) {
    }

    private final void B0(MediaMetadata mediaItem) {
    }

    private final void C0(MediaMetadata mediaItem) {
    }

    private final void D(Player.Commands playbackError) {
    }

    private final void D0(MediaMetadata mediaItem) {
    }

    private final void E0(int i) {
    }

    private final void F0(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void G0(int i) {
    }

    private final void H0(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void I0(int i) {
    }

    private final void J(List list) {
    }

    private final void J0(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void K0() {
    }

    private final void L0() {
    }

    private final void M(CueGroup c_2Var) {
    }

    private final void M0() {
    }

    private final void N0(int i) {
    }

    private final void O(List list) {
    }

    private final void O0(int i) {
    }

    private final void P(CueGroup c_2Var) {
    }

    private final void P0(int i) {
    }

    private final void Q0(boolean z) {
    }

    private final void R(List list) {
    }

    private final void R0(boolean z) {
    }

    private final void S(CueGroup c_2Var) {
    }

    private final void S0(boolean z) {
    }

    private final void T(v1.r0_2 trackSelectionParameters) {
    }

    private final void T0(boolean z) {
    }

    private final void U(v1.r0_2 trackSelectionParameters) {
    }

    private final void U0(boolean z) {
    }

    private final void V(v1.r0_2 trackSelectionParameters) {
    }

    private final void V0(boolean z) {
    }

    private final void W(boolean z) {
    }

    private final void W0(int i, int i2) {
    }

    private final void X(boolean z) {
    }

    private final void X0(int i, int i2) {
    }

    private final void Y(boolean z) {
    }

    private final void Y0(int i, int i2) {
    }

    private final void Z(boolean z) {
    }

    private final void Z0(Timeline timeline, int i) {
    }

    private final void a0(boolean z) {
    }

    private final void a1(Timeline timeline, int i) {
    }

    private final void b0(boolean z) {
    }

    private final void b1(Timeline timeline, int i) {
    }

    private final void c0(boolean z) {
    }

    private final void c1(v1.j1_2 error) {
    }

    private final void d(AudioAttributes c_2Var) {
    }

    private final void d0(int i, MediaItem e0_2Var) {
    }

    private final void d1(v1.j1_2 trackSelectionParameters) {
    }

    private final void e(AudioAttributes c_2Var) {
    }

    private final void e0(int i, MediaItem e0_2Var) {
    }

    private final void e1(v1.j1_2 currentTrack) {
    }

    private final void f0(int i, MediaItem e0_2Var) {
    }

    private final void f1(v1.l1_2 tracks) {
    }

    private final void g0(MediaMetadata mediaItem) {
    }

    private final void g1(v1.l1_2 metadata) {
    }

    private final void h0(MediaMetadata mediaItem) {
    }

    private final void h1(VideoSize videoSize) {
    }

    private final void i0(MediaMetadata mediaItem) {
    }

    private final void i1(VideoSize trackGroups) {
    }

    private final void j0(v1.j0_2 error) {
    }

    private final void j1(float f) {

    }

    private final void k(AudioAttributes c_2Var) {
    }

    private final void k0(v1.j0_2 error) {

    }

    private final void k1(float f) {
    }

    private final void l0(v1.j0_2 error) {
    }

    private final void l1(float f) {
    }

    private final void m0(int i, boolean z) {
    }

    private final void n0(int i, boolean z) {
    }

    private final void o0(int i, boolean z) {
    }

    private final void p0(v1.o0_2 availableCommands) {
    }

    private final void q0(v1.o0_2 availableCommands) {
    }

    private final void r0(v1.o0_2 availableCommands) {
    }

    private final void s0(int i) {
    }

    private final void t(int i) {
    }

    private final void t0(int i) {
    }

    private final void u(Player.Commands playbackError) {
    }

    private final void u0(int i) {
    }

    private final void v0(v1.n0 exception) {
    }

    private final void w0(v1.n0 exception) {
    }

    private final void x(Player.Commands playbackError) {
    }

    private final void x0(v1.n0 exception) {
    }

    private final void y0(int i, boolean z) {
    }

    private final void z0(int i, boolean z) {
    }

    @Override
    public final void A(v1.r0_2 parameters) {
    }

    @Override
    public final void B(v1.j1_2 trackInfo) {
    }

    @Override
    public final void C(int i, MediaItem mediaSource) {
    }

    @Override
    public final void E(AudioAttributes cueGroup) {
    }

    @Override
    public final void F(v1.j0_2 error) {
    }

    @Override
    public final void G() {
    }

    @Override
    public final void H(boolean z) {
    }

    @Override
    public final void I(List mediaItems) {
    }

    @Override
    public final void K(int i, boolean z) {
    }

    @Override
    public final void L(CueGroup mediaMetadata) {
    }

    @Override
    public final void N(int i, int i2) {
    }

    @Override
    public final void Q(boolean z) {
        // The boolean goes straight to the player view's keep-screen-on flag, so a false value
        // lets the screen sleep; the launcher mode ignores it.
        switch (this.mode) {
            case 0:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.host;
                if (!exoPlayerActivity.isFinishing()) {
                    exoPlayerActivity.playerView.setKeepScreenOn(z);
                    return;
                }
                return;
            case 1:
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.host;
                if (!exoPlayerLiveActivity.isFinishing()) {
                    exoPlayerLiveActivity.playerView.setKeepScreenOn(z);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(VideoSize videoSize) {
        switch (this.mode) {
            case 0:
                // Only mode 0 acts here; the live player and launcher ignore size changes, and
                // this branch makes no isFinishing check.
                View videoSurfaceView = ((ExoPlayerActivity) this.host).playerView.getVideoSurfaceView();
                // The holder is resized only when the player view renders into a SurfaceView.
                if (videoSurfaceView instanceof SurfaceView) {
                    SurfaceView surfaceView = (SurfaceView) videoSurfaceView;
                    int width = videoSize.width;
                    int height = videoSize.height;
                    // Width and height must both be positive, so a 0x0 report leaves the holder
                    // unchanged.
                    if (width > 0 && height > 0) {
                        surfaceView.getHolder().setFixedSize(videoSize.width, height);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void b(Timeline timeline, int i) {
    }

    @Override
    public final void c(int i) {
    }

    @Override
    public final void f(int i) {
    }

    @Override
    public final void g(MediaMetadata mediaItem) {
    }

    @Override
    public final void h(boolean z) {
    }

    @Override
    public final void i(int i) {
    }

    @Override
    public final void j(MediaMetadata mediaItem) {
    }

    @Override // v1.s0_2
    public final void l(boolean isPlaying) {
    }

    @Override
    public final void m(v1.n0 exception) {
        switch (this.mode) {
            case 0:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.host;
                if (!exoPlayerActivity.isFinishing()) {
                    // errorCount drives the limit. After a state 3 it is 1, so errors take it to
                    // 2, 3, 4 and 5 with toasts "2/5" to "5/5", and the next error, with the count
                    // at 5, stops the player.
                    int errorCount = exoPlayerActivity.errorCount;
                    if (errorCount < 5) {
                        exoPlayerActivity.errorCount = errorCount + 1;
                        Toast.makeText(exoPlayerActivity, "Playback error - " + exoPlayerActivity.errorCount + "/5 ", Toast.LENGTH_SHORT).show();
                        // The task is posted 600 ms later on the main looper instead of running
                        // inside this callback; break then ends the switch and the method.
                        new Handler(Looper.getMainLooper()).postDelayed(new MultiTaskRunner(this, 23), 600L);
                        break;
                    } else {
                        // At the limit the count returns to 1, so the next error after a restart
                        // starts again at "2/5". The loading view is hidden along with the stop.
                        exoPlayerActivity.errorCount = 1;
                        exoPlayerActivity.player.stop();
                        exoPlayerActivity.loadingView.setVisibility(View.GONE);
                        // The toast reads "Failed : " followed by the string from exception.a().
                        Toast.makeText(exoPlayerActivity, "Failed : ".concat(exception.a()), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            case 1:
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.host;
                if (!exoPlayerLiveActivity.isFinishing()) {
                    // The live player keeps its error count in epgMode, and s sets it back to 1 on
                    // state 3. The same five-step limit and 600 ms delayed task apply as in mode
                    // 0.
                    int retryCount = exoPlayerLiveActivity.epgMode;
                    if (retryCount < 5) {
                        exoPlayerLiveActivity.epgMode = retryCount + 1;
                        Toast.makeText(exoPlayerLiveActivity, "Playback error - " + exoPlayerLiveActivity.epgMode + "/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new MultiTaskRunner(this, 25), 600L);
                        break;
                    } else {
                        // On giving up, the reset button appears. Previous and next become
                        // INVISIBLE, keeping their layout space, only if they were visible. The
                        // play/pause button gets the play icon and is then removed with GONE.
                        exoPlayerLiveActivity.epgMode = 1;
                        exoPlayerLiveActivity.player.stop();
                        exoPlayerLiveActivity.resetButton.setVisibility(View.VISIBLE);
                        if (exoPlayerLiveActivity.previousButton.getVisibility() == View.VISIBLE) {
                            exoPlayerLiveActivity.previousButton.setVisibility(View.INVISIBLE);
                        }
                        if (exoPlayerLiveActivity.nextButton.getVisibility() == View.VISIBLE) {
                            exoPlayerLiveActivity.nextButton.setVisibility(View.INVISIBLE);
                        }
                        exoPlayerLiveActivity.playPauseButton.setImageResource(R.drawable.ic_play);
                        exoPlayerLiveActivity.playPauseButton.setVisibility(View.GONE);
                        exoPlayerLiveActivity.progressBar.setVisibility(View.GONE);
                        Toast.makeText(exoPlayerLiveActivity, "Failed : ".concat(exception.a()), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            default:
                // On the launcher any error, without counting, calls proceed(), the same step s
                // takes on state 4.
                LauncherActivity launcherActivity = (LauncherActivity) this.host;
                if (!launcherActivity.isFinishing()) {
                    launcherActivity.proceed();
                    return;
                }
                return;
        }
    }

    @Override
    public final void n(v1.n0 exception) {
    }

    @Override
    public final void o(int i, boolean z) {
    }

    @Override
    public final void p(float volume) {
    }

    @Override
    public final void q(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    @Override
    public final void r(int i) {
        // The int from this callback goes unchanged to the host's setLoudnessGain in both player
        // modes; the launcher ignores it.
        switch (this.mode) {
            case 0:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.host;
                if (!exoPlayerActivity.isFinishing()) {
                    CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                    exoPlayerActivity.setLoudnessGain(i);
                    return;
                }
                return;
            case 1:
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.host;
                if (!exoPlayerLiveActivity.isFinishing()) {
                    CookieManager cookieManager = ExoPlayerLiveActivity.cookieManager;
                    exoPlayerLiveActivity.setLoudnessGain(i);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void s(int i) {
        AppCompatActivity hostActivity = this.host;
        switch (this.mode) {
            case 0:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) hostActivity;
                // A finishing activity returns before any view, timer or database is touched.
                if (exoPlayerActivity.isFinishing()) {
                    return;
                }
                // State 3 hides the loading view and resets errorCount to 1, so earlier errors
                // stop counting toward the limit in m.
                if (i == 3) {
                    exoPlayerActivity.loadingView.setVisibility(View.GONE);
                    exoPlayerActivity.errorCount = 1;
                    // The countdown starts only when every guard passes: not finishing, not in
                    // picture-in-picture, not a TV box, info not shown, no timer running, and
                    // AppConfig.autoPlay exactly TRUE, so a null autoPlay counts as off. The timer
                    // check keeps repeated state-3 callbacks from starting a second countdown.
                    if (exoPlayerActivity.isFinishing() || exoPlayerActivity.inPictureInPicture || exoPlayerActivity.isTvBox || exoPlayerActivity.infoShown || exoPlayerActivity.countDownTimer != null || !Boolean.TRUE.equals(AppConfig.autoPlay)) {
                        return;
                    }
                    // The started CountDown, mode 1 with episodeSkipMs, is stored so the null
                    // check above sees it next time.
                    exoPlayerActivity.countDownTimer = new CountDown(exoPlayerActivity, exoPlayerActivity.episodeSkipMs, 1).start();
                    return;
                } else if (i == 2) {
                    // State 2 only shows the loading view; state 3 is what hides it again.
                    exoPlayerActivity.loadingView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    try {
                        // Only state 4 with a database present does more work; every other state
                        // ends here.
                        if (i != 4 || exoPlayerActivity.database == null) {
                            return;
                        }
                        if (exoPlayerActivity.playerType.equals("movie")) {
                            // The movie's saved seek entry under "movie_seek" is removed, keyed by
                            // movieId and title.
                            exoPlayerActivity.database.removeSeek("movie_seek", exoPlayerActivity.movieId, exoPlayerActivity.title);
                            return;
                        } else if (exoPlayerActivity.playerType.equals("episodes")) {
                            // The current episode is read from AppConfig.episodes at
                            // episodePosition. An index outside the list, or an item of another
                            // type, throws into the catch below, and no seek entry is removed.
                            Episode episode = (Episode) AppConfig.episodes.get(AppConfig.episodePosition);
                            exoPlayerActivity.database.removeSeek("epi_seek", episode.id, episode.title);
                            // The AutoplayRunnable is posted 30 ms later only when the
                            // "is_autoplay_epg" preference is true, with a missing key read as
                            // false.
                            if (((SharedPreferences) exoPlayerActivity.settings.preferences).getBoolean("is_autoplay_epg", false)) {
                                new Handler(Looper.getMainLooper()).postDelayed(new AutoplayRunnable(exoPlayerActivity, 0), 30L);
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        // Any exception from the state-4 work above is dropped here, so this
                        // callback returns normally.
                        Random random = AppUtils.random;
                        return;
                    }
                }
            case 1:
                // Mode 1 follows mode 0, using the live player's own fields: hideTimer,
                // timeoutMillis and inPipMode take the place of countDownTimer, episodeSkipMs and
                // inPictureInPicture.
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) hostActivity;
                if (!exoPlayerLiveActivity.isFinishing()) {
                    if (i == 3) {
                        // On state 3 the button shows the pause icon and epgMode returns to 1,
                        // clearing the error count used by m.
                        exoPlayerLiveActivity.playPauseButton.setImageResource(R.drawable.ic_pause);
                        exoPlayerLiveActivity.progressBar.setVisibility(View.GONE);
                        exoPlayerLiveActivity.epgMode = 1;
                        // The mode-2 CountDown starts under the same guards as in mode 0,
                        // including the null check on hideTimer that blocks a second timer.
                        if (!exoPlayerLiveActivity.isFinishing() && !exoPlayerLiveActivity.inPipMode && !exoPlayerLiveActivity.isTvBox && !exoPlayerLiveActivity.infoShown && exoPlayerLiveActivity.hideTimer == null && Boolean.TRUE.equals(AppConfig.autoPlay)) {
                            exoPlayerLiveActivity.hideTimer = new CountDown(exoPlayerLiveActivity, exoPlayerLiveActivity.timeoutMillis, 2).start();
                            return;
                        }
                        return;
                    } else if (i != 2) {
                        return;
                    } else {
                        exoPlayerLiveActivity.progressBar.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    return;
                }
            default:
                // The launcher reacts only to state 4, calling proceed() the same way an error in
                // m does.
                if (i == 4) {
                    LauncherActivity launcherActivity = (LauncherActivity) hostActivity;
                    if (!launcherActivity.isFinishing()) {
                        launcherActivity.proceed();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void v(v1.o0_2 availableCommands) {
    }

    @Override
    public final void w(boolean z) {
    }

    @Override
    public final void y(v1.l1_2 tracks) {
        // Only mode 1 inspects tracks; the video player and the launcher ignore them.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.host;
                if (exoPlayerLiveActivity.isFinishing()) {
                    break;
                }
                // Scan the track groups until all three checks are satisfied
                UnmodifiableListIterator iterator = tracks.a.listIterator(0);
                boolean hasText = false;
                boolean hasVideoChoice = false;
                boolean hasAudioChoice = false;
                while (iterator.hasNext()) {
                    v1.k1_2 trackGroup = (v1.k1_2) iterator.next();
                    // Each flag is tested only while it is false, so once one is true it is not
                    // rechecked. Type code 3 feeds hasText, which needs the first format's n
                    // string to start with "text"; a null n gives false.
                    if (!hasText && trackGroup.b.c == 3) {
                        String str = trackGroup.a(0).n;
                        hasText = str != null && str.startsWith("text");
                    }
                    // Type codes 2 and 1 feed hasVideoChoice and hasAudioChoice, each true when
                    // the group's a value is above 1.
                    if (!hasVideoChoice && trackGroup.b.c == 2) {
                        hasVideoChoice = trackGroup.a > 1;
                    }
                    if (!hasAudioChoice && trackGroup.b.c == 1) {
                        hasAudioChoice = trackGroup.a > 1;
                    }
                    if (hasText && hasVideoChoice && hasAudioChoice) {
                        break;
                    }
                }
                // Example: a text group, a type-2 group with a of 1 and a type-1 group with a of 2
                // give (true, false, true); with no groups all three stay false.
                exoPlayerLiveActivity.setControlButtonsVisible(hasText, hasVideoChoice, hasAudioChoice);
                break;
            default:
                return;
        }
    }

    @Override
    public final void z(Player.Commands playbackError) {
    }
}
