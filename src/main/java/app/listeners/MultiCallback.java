/*
 * Implements many unrelated listener interfaces in one class, and each method casts the shared
 * target field to the one type that method serves. The mode field chooses the branch only in
 * onStart, onAudioSinkError, flushDecoder and dispatchPosition; the other methods ignore it and
 * assume target already has the right type. A mismatched target fails with ClassCastException.
 * Most constructors take the target from the caller, while the modes 23, 26, 27 and 29
 * constructors build their own. subscribe creates a second instance with mode 14 whose target is
 * the emitter.
 */
package app.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.DecoderAudioRenderer;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.dash.DashSegmentIndex;
import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;

import app.helper.LoginListener;
import app.interfaces.ScreenSelectListener;
import app.interfaces.StatusListener;
import item.AuthToken;
import app.item.UserProfile;
import item.UserSession;
import helper.ActivityHelper;
import app.task.TaskHelper;

import house.play.R;
import house.play.activity.NetworkSpeedActivity;
import house.play.activity.SettingMultiScreenActivity;
import house.play.activity.SignInActivity;
import house.play.activity.SignInCodeActivity;
import house.play.activity.SignInDeviceActivity;

import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.platform.Platform;

/* Shared callback; the mode chosen at construction decides which target it serves. */
public final class MultiCallback implements LoginListener, StatusListener, androidx.core.view.OnApplyWindowInsetsListener, io.reactivex.FlowableOnSubscribe, com.squareup.picasso.Callback, h9.a_2, DashSegmentIndex, ScreenSelectListener {
    /**
     * Fixed at construction; only the methods that switch on it read it.
     */
    public final int mode;
    /**
     * Null after MultiCallback(int) until the creator assigns it, as subscribe() does for mode 14.
     */
    public Object target;

    public MultiCallback(int mode) {
        this.mode = mode;
    }

    private void release() {
    }

    private void reset() {
    }

    /**
     * B, D, E, a, f, r and i return constants and ignore their arguments; c returns its second
     * argument.
     */
    @Override
    public long B() {
        return 0L;
    }

    @Override
    public long D(long j) {
        return 1L;
    }

    @Override
    public long E(long j, long j2) {
        return 1L;
    }

    @Override
    public long a(long j) {
        return 0L;
    }

    /**
     * A failed image load runs the ImageFallback held in target.
     */
    @Override
    public void onError(Exception e) {
        ((app.actions.ImageFallback) this.target).run();
    }

    @Override
    public long c(long j, long j2) {
        return j2;
    }

    /**
     * Status "1" counts as success, and the message toast appears only when flag is also "1". For
     * example, status "1" with flag "0" shows no toast. Any other status shows the
     * server-not-connected text. onComplete runs in every case.
     */
    @Override
    public void showResult(String status, String flag, String message) {
        TaskHelper taskHelper = (TaskHelper) this.target;
        if (status.equals("1")) {
            if (flag.equals("1")) {
                Toast.makeText((Activity) taskHelper.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Activity activity = (Activity) taskHelper.activity;
            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }
        taskHelper.onComplete();
    }

    /**
     * target must be the events manager. A mode 14 MultiCallback wrapping the emitter is passed to
     * the connector's g, and the result is kept in the manager's c field.
     */
    @Override
    public void subscribe(io.reactivex.FlowableEmitter emitter) {
        d9.b_2.s("Subscribing to analytics events.");
        ga.b_2 eventsManager = (ga.b_2) this.target;
        h9.c_2 connector = eventsManager.a;
        MultiCallback listener = new MultiCallback(14);
        listener.target = emitter;
        eventsManager.c = connector.g(listener);
    }

    @Override
    public long f(long j, long j2) {
        return 0L;
    }

    /**
     * All work is skipped when the insets equal the stored H, so repeated identical dispatches
     * never request a layout.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.H, insets)) {
            coordinatorLayout.H = insets;
            boolean z = true;
            boolean z2 = insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.I = z2;
            // Becomes setWillNotDraw(true) only when the top inset is 0 and there is no
            // background. A top inset of 24, or any background, gives false.
            coordinatorLayout.setWillNotDraw(z2 || coordinatorLayout.getBackground() != null ? false : z);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = s0.z0_2.a;
                    if (childAt.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // Returns the incoming insets unchanged on every path.
        return insets;
    }

    /**
     * The set reaches the "fiam" entry only when that key maps to a non-null value and the set is
     * non-null and non-empty; in all other cases it is dropped.
     */
    @Override
    public void h(Set set) {
        h9.d_2 connector = (h9.d_2) this.target;
        if (connector.b.containsKey("fiam")) {
            if (connector.b.get("fiam") == null || set == null || set.isEmpty()) {
                return;
            }
            ((i9.a_2) connector.b.get("fiam")).a(set);
        }
    }

    @Override
    public long i(long j, long j2) {
        // Returns Long.MIN_VALUE + 1 for every input.
        return -9223372036854775807L;
    }

    /**
     * Returns target as the RangedUri for every index, so this instance must be built with a
     * RangedUri target.
     */
    @Override
    public RangedUri j(long j) {
        return (RangedUri) this.target;
    }

    /**
     * Does nothing once the activity is finishing. On success it stores the profile, session and
     * preferences, then opens the main screen.
     */
    @Override
    public void onLoginResult(String status, UserSession userSession, AuthToken authToken, String formats) {
        SignInActivity signInActivity = (SignInActivity) this.target;
        if (!signInActivity.isFinishing()) {
            signInActivity.progressDialog.dismiss();
            if (!status.equals("1")) {
                // Failure calls setAddButtonLoading(true), reversing the false that mode 2 of
                // onStart sets before the login.
                signInActivity.setAddButtonLoading(true);
                Toasty.makeText(signInActivity, signInActivity.getString(R.string.err_login_not_incorrect), Toast.LENGTH_SHORT);
                return;
            }
            // The URL has every space removed, and the type is "xui" or "stream"; the string
            // returned by saveUser becomes the stored login data.
            String profileData = signInActivity.dbStore.saveUser(new UserProfile("", signInActivity.anyNameEditTextView.getText().toString(), signInActivity.userNameEditTextView.getText().toString(), signInActivity.mPasswordEditTextView.getText().toString(), signInActivity.mUrlEditTextView.getText().toString().replace(" ", ""), signInActivity.is_xui ? "xui" : "stream"));
            signInActivity.prefsHelper.setLoginData(profileData);
            signInActivity.prefsHelper.setUserInfo(userSession, authToken);
            // The same is_xui flag maps to "one_ui" here, not "xui".
            signInActivity.prefsHelper.setLoginType(signInActivity.is_xui ? "one_ui" : "stream");
            // Live format is 0 for empty formats, 2 when it contains "m3u8", and 1 otherwise.
            if (!formats.isEmpty()) {
                if (formats.contains("m3u8")) {
                    signInActivity.prefsHelper.setLiveFormat(2);
                } else {
                    signInActivity.prefsHelper.setLiveFormat(1);
                }
            } else {
                signInActivity.prefsHelper.setLiveFormat(0);
            }
            signInActivity.prefsHelper.setAnyName(signInActivity.anyNameEditTextView.getText().toString());
            // Three separate edits, each applied: first_open becomes false, and islogged and
            // autologin become true, all before the success toast and the main screen.
            SharedPreferences.Editor editor = signInActivity.prefsHelper.editor;
            editor.putBoolean("first_open", false);
            editor.apply();
            SharedPreferences.Editor editor2 = signInActivity.prefsHelper.editor;
            editor2.putBoolean("islogged", true);
            editor2.apply();
            SharedPreferences.Editor editor3 = signInActivity.prefsHelper.editor;
            editor3.putBoolean("autologin", true);
            editor3.apply();
            Toast.makeText(signInActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
            ActivityHelper.openMain(signInActivity);
        }
    }

    /**
     * Mode 9 expects a DecoderAudioRenderer target, and every other mode a MediaCodecAudioRenderer. Both log the error, then
     * drop it if the dispatcher has no handler.
     */
    public void onAudioSinkError(Exception exc) {
        int i = this.mode;
        if (i != 9) {
            androidx.media3.common.util.Log.e("MediaCodecAudioRenderer", "Audio sink error", exc);
            AudioRendererEventListener.EventDispatcher dispatcher = ((MediaCodecAudioRenderer) this.target).K0;
            Handler handler = dispatcher.a;
            if (handler != null) {
                // The error is posted to the dispatcher's handler and delivered on that handler's
                // thread, not on the calling thread.
                handler.post(new g2.h_2(dispatcher, exc, 4));
            }
        } else {
            androidx.media3.common.util.Log.e("DecoderAudioRenderer", "Audio sink error", exc);
            AudioRendererEventListener.EventDispatcher dispatcher2 = ((DecoderAudioRenderer) this.target).eventDispatcher;
            Handler handler2 = dispatcher2.a;
            if (handler2 != null) {
                handler2.post(new g2.h_2(dispatcher2, exc, 4));
            }
        }
    }

    /**
     * Mode 9 does nothing. Any other mode wakes the target MediaCodecAudioRenderer's listener J
     * when one is set.
     */
    public void flushDecoder() {
        int i = this.mode;
        if (i == 9) {
            return;
        }
        Renderer.WakeupListener wakeupListener = ((MediaCodecAudioRenderer) this.target).J;
        if (wakeupListener != null) {
            wakeupListener.onWakeup();
        }
    }

    /**
     * Stores the chosen index under "screen_data" and swaps the select label for a progress bar;
     * onCancel below reverses that swap.
     */
    @Override
    public void onScreenSelected(int i) {
        SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) this.target;
        SharedPreferences.Editor editor = settingMultiScreenActivity.settings.editor;
        editor.putInt("screen_data", i);
        editor.apply();
        settingMultiScreenActivity.findViewById(R.id.tv_select).setVisibility(View.GONE);
        settingMultiScreenActivity.findViewById(R.id.pb_select).setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one. ActivityTask mode 14 runs 500 ms later.
        new Handler().postDelayed(new ActivityTask(this, 14), 500L);
    }

    @Override
    public void onCancel() {
        SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) this.target;
        settingMultiScreenActivity.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
        settingMultiScreenActivity.findViewById(R.id.pb_select).setVisibility(View.GONE);
        settingMultiScreenActivity.updateScreenImage();
    }

    /**
     * Modes 2, 3 and 4 expect the three sign-in activities; any other mode expects a TaskHelper
     * whose progressDialog is a ProgressDialog.
     */
    @Override
    public void onStart() {
        switch (this.mode) {
            case 2:
                SignInActivity signInActivity = (SignInActivity) this.target;
                signInActivity.setAddButtonLoading(false);
                signInActivity.progressDialog.show();
                return;
            case 3:
                ((SignInCodeActivity) this.target).progressDialog.show();
                return;
            case 4:
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) this.target;
                // The progress bar replaces the list only while no users are loaded, so a reload
                // that already has users keeps the list on screen.
                if (signInDeviceActivity.users.isEmpty()) {
                    signInDeviceActivity.recyclerView.setVisibility(View.GONE);
                    signInDeviceActivity.progressBar.setVisibility(View.VISIBLE);
                    signInDeviceActivity.loadingLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                ((ProgressDialog) ((TaskHelper) this.target).progressDialog).show();
                return;
        }
    }

    @Override
    public void onSuccess() {
    }

    /**
     * Mode 9 expects a DecoderAudioRenderer target, and every other mode a MediaCodecAudioRenderer. The position is dropped when
     * the dispatcher has no handler.
     */
    public void dispatchPosition(long j) {
        switch (this.mode) {
            case 9:
                AudioRendererEventListener.EventDispatcher dispatcher = ((DecoderAudioRenderer) this.target).eventDispatcher;
                Handler handler = dispatcher.a;
                if (handler != null) {
                    handler.post(new g2.h_2(dispatcher, j));
                    return;
                }
                return;
            default:
                AudioRendererEventListener.EventDispatcher dispatcher2 = ((MediaCodecAudioRenderer) this.target).K0;
                Handler handler2 = dispatcher2.a;
                if (handler2 != null) {
                    handler2.post(new g2.h_2(dispatcher2, j));
                    return;
                }
                return;
        }
    }

    @Override
    public long r(long j, long j2) {
        return 0L;
    }

    public void onSpeedSample(fr.bmartel.speedtest.SpeedTestReport sample) {
        // Averages the bit and octet rates. For example, 8,000,000 and 1,000,000 give 4,500,000,
        // which becomes 4.5 after division by 1,000,000 and is passed to getDegree.
        double doubleValue = (sample.getTransferRateBit().doubleValue() + sample.getTransferRateOctet().doubleValue()) / 2.0d;
        NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.target;
        networkSpeedActivity.currentDegree = NetworkSpeedActivity.getDegree((float) (doubleValue / 1000000.0d));
        // The needle and total-speed text are set on the UI thread by a mode 0 SpeedUpdateRunnable
        // that reads currentDegree.
        networkSpeedActivity.runOnUiThread(new SpeedUpdateRunnable(this, doubleValue, 0));
        // Keeps this sample's angle as lastDegree, the start point a non-zero-mode
        // SpeedUpdateRunnable animates from.
        networkSpeedActivity.lastDegree = networkSpeedActivity.currentDegree;
    }

    @Override
    public boolean y() {
        return true;
    }

    /**
     * The given target must match the type each method reachable in this mode casts it to.
     */
    public MultiCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 29 builds its own target from fixed arguments, so it needs no caller input.
     */
    public MultiCallback() {
        this.mode = 29;
        this.target = new k2.d_2(5, 1.0f, false);
    }

    /**
     * Mode 23 builds a ji.m_2 from the shared TaskRunner and the given ints, flags and callback.
     * It then wraps that object with MINUTES and the current Platform in an ni.r, which becomes
     * the target.
     */
    public MultiCallback(int i, int i2, int i3, int i4, boolean z, boolean z2, k2.k_2 callback) {
        this.mode = 23;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        TaskRunner taskRunner = TaskRunner.INSTANCE;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        ji.m_2 connectionPool = new ji.m_2(taskRunner, i, i2, i3, i4, z, z2, callback);
        Platform platform = Platform.get();
        this.target = new ni.r(taskRunner, timeUnit, platform, connectionPool);
    }

    /**
     * Modes 27 and 26 wrap the given view in their own target type.
     */
    public MultiCallback(TextView textView) {
        this.mode = 27;
        this.target = new k1.g_2(textView);
    }

    public MultiCallback(EditText editText) {
        this.mode = 26;
        this.target = new n4.z_2(editText);
    }
}
