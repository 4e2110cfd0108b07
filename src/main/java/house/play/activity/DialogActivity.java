/*
 * Acts as a landscape launch screen that applies theme, font and language, then reads the "from"
 * intent extra. Each of four values builds an error-style dialog in the shared static
 * AppDialogs.dialog slot; any other value routes by saved login type instead. Dialog buttons pass
 * this activity and an integer code to DialogClickListener, or, for upgrade, to
 * DismissClickListener wrapping a DismissTask; those listeners decide what each code does. Routing
 * either posts a DialogRunnable to the main looper after 2000 ms or calls
 * ActivityHelper.openNextScreen at once, and the Back key simply finishes the activity.
 */
package house.play.activity;

import helper.ActivityHelper;

import callbacks.DismissTask;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.LayoutActivity;

import insets.WindowInsetsListener;

import helper.AppHelper;

import app.listeners.DialogRunnable;

import house.play.R;

import dialogs.AppDialogs;
import dialogs.DialogClickListener;
import dialogs.DismissClickListener;

import prefs.PreferenceUtils;

import compat.ViewCompatHelper;

public class DialogActivity extends LayoutActivity {

    public static final int NO_FLAGS = 0;

    public static final int STATE_NONE = 0;

    @Override
    public final int D() {
        return R.layout.activity_launcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is fixed to landscape before any views are styled, so the launcher layout is
        // always laid out in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        // With edge-to-edge enabled the layout draws under the system bars, so the theme
        // background gets an insets listener to react to their insets.
        ViewCompatHelper.setOnApplyWindowInsetsListener(themeBg, new WindowInsetsListener(20));

        ActivityHelper.applyTheme(this);
        ActivityHelper.applyFont(this);
        ActivityHelper.applyLanguage(this);
        // The same R.id.theme_bg view is looked up again. Its background comes from ActivityHelper
        // after applyTheme has run, so it matches the theme just applied.
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        String from = getIntent().getStringExtra("from");
        // No "from" extra, or any value other than the four dialog cases, routes by saved login
        // state instead of showing a dialog.
        switch (from != null ? from : "") {
            case "developer": {
                // Showing a Dialog over a finishing activity can fail with a bad window token, so
                // the case does nothing in that state.
                if (isFinishing()) {
                    break;
                }
                // The static slot is replaced with a new Dialog bound to this activity, so other
                // code reading AppDialogs.dialog sees the current one.
                if (AppDialogs.dialog != null) {
                    AppDialogs.dialog = null;
                }
                (AppDialogs.dialog = new Dialog(this)).requestWindowFeature(Window.FEATURE_NO_TITLE);
                // All four cases inflate the same dialog_app layout and differ only in the icon,
                // texts, visible buttons and listener codes they fill in.
                AppDialogs.dialog.setContentView(R.layout.dialog_app);
                ((ImageView) AppDialogs.dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_error);
                ((TextView) AppDialogs.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.developer_mode);
                ((TextView) AppDialogs.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.turn_off_developer_mode);
                TextView titleSub = AppDialogs.dialog.findViewById(R.id.tv_dialog_title_sub);
                titleSub.setVisibility(View.VISIBLE);
                titleSub.setText(R.string.developer_mode);
                // Codes 0 and 1 pick the close and button actions for this case inside
                // DialogClickListener. Each case uses its own codes: 3 and 4 for maintenance, 5
                // and 6 for vpn, and 2 for the upgrade confirm button.
                AppDialogs.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 0));
                TextView noButton = AppDialogs.dialog.findViewById(R.id.tv_dialog_no);
                noButton.setText(R.string.try_again_later);
                noButton.setOnClickListener(new DialogClickListener(this, 1));
                // Only one button remains here: hiding the yes button together with the divider
                // bar leaves the no button standing alone.
                AppDialogs.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                AppDialogs.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
                // The transparent window background lets the rounded layout show without the
                // default dialog frame behind it.
                AppHelper.setWindowBackground(AppDialogs.dialog, android.R.color.transparent);
                // The animation style is written into the window attributes before show(), so it
                // applies from the first display.
                AppDialogs.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                AppDialogs.dialog.show();
                Window window = AppDialogs.dialog.getWindow();
                if (window != null) {
                    // After show(), the window is widened to full width while its height wraps the
                    // content. The null check covers a dialog that has no window.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case "vpn": {
                if (isFinishing()) {
                    break;
                }
                if (AppDialogs.dialog != null) {
                    AppDialogs.dialog = null;
                }
                (AppDialogs.dialog = new Dialog(this)).requestWindowFeature(Window.FEATURE_NO_TITLE);
                AppDialogs.dialog.setContentView(R.layout.dialog_app);
                ((ImageView) AppDialogs.dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_error);
                ((TextView) AppDialogs.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.sniffing_detected);
                ((TextView) AppDialogs.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.turn_off_all_sniffers_tools);
                TextView titleSub = AppDialogs.dialog.findViewById(R.id.tv_dialog_title_sub);
                titleSub.setVisibility(View.VISIBLE);
                titleSub.setText(R.string.sniffing_detected);
                // The vpn case uses codes 5 for the close icon and 6 for the cancel button,
                // separate from the developer case's 0 and 1.
                AppDialogs.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 5));
                TextView noButton = AppDialogs.dialog.findViewById(R.id.tv_dialog_no);
                noButton.setText(R.string.cancel);
                noButton.setOnClickListener(new DialogClickListener(this, 6));
                AppDialogs.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                AppDialogs.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
                AppHelper.setWindowBackground(AppDialogs.dialog, android.R.color.transparent);
                AppDialogs.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                AppDialogs.dialog.show();
                Window window = AppDialogs.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case "maintenance": {
                if (isFinishing()) {
                    break;
                }
                if (AppDialogs.dialog != null) {
                    AppDialogs.dialog = null;
                }
                (AppDialogs.dialog = new Dialog(this)).requestWindowFeature(Window.FEATURE_NO_TITLE);
                AppDialogs.dialog.setContentView(R.layout.dialog_app);
                ((ImageView) AppDialogs.dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_error);
                ((TextView) AppDialogs.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.maintenance);
                ((TextView) AppDialogs.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.we_are_performing_scheduled);
                TextView titleSub = AppDialogs.dialog.findViewById(R.id.tv_dialog_title_sub);
                titleSub.setVisibility(View.VISIBLE);
                // Unlike the other cases, the subtitle here uses a different string from the
                // title.
                titleSub.setText(R.string.temporarily_down_for_maintenance);
                AppDialogs.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 3));
                TextView noButton = AppDialogs.dialog.findViewById(R.id.tv_dialog_no);
                noButton.setText(R.string.cancel);
                noButton.setOnClickListener(new DialogClickListener(this, 4));
                AppDialogs.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                AppDialogs.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
                AppHelper.setWindowBackground(AppDialogs.dialog, android.R.color.transparent);
                AppDialogs.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                AppDialogs.dialog.show();
                Window window = AppDialogs.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case "upgrade": {
                // Callback run when the upgrade dialog is closed or cancelled
                DismissTask dismissTask = new DismissTask(this, 12);
                if (isFinishing()) {
                    break;
                }
                if (AppDialogs.dialog != null) {
                    AppDialogs.dialog = null;
                }
                (AppDialogs.dialog = new Dialog(this)).requestWindowFeature(Window.FEATURE_NO_TITLE);
                AppDialogs.dialog.setContentView(R.layout.dialog_app);
                ((ImageView) AppDialogs.dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_error);
                ((TextView) AppDialogs.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.upgrade);
                ((TextView) AppDialogs.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.its_time_to_upgrade);
                TextView titleSub = AppDialogs.dialog.findViewById(R.id.tv_dialog_title_sub);
                titleSub.setVisibility(View.VISIBLE);
                titleSub.setText(R.string.upgrade);
                // The close icon and the cancel button share one DismissTask and are told apart
                // only by codes 0 and 1.
                AppDialogs.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DismissClickListener(dismissTask, 0));
                TextView noButton = AppDialogs.dialog.findViewById(R.id.tv_dialog_no);
                noButton.setText(R.string.cancel);
                noButton.setOnClickListener(new DismissClickListener(dismissTask, 1));
                TextView yesButton = AppDialogs.dialog.findViewById(R.id.tv_dialog_yes);
                yesButton.setText(R.string.do_it_now);
                // Confirming goes through DialogClickListener with code 2 rather than through the
                // DismissTask used for closing.
                yesButton.setOnClickListener(new DialogClickListener(this, 2));
                // The upgrade case leaves the yes button and divider bar visible, so it is the
                // only dialog with two buttons.
                AppHelper.setWindowBackground(AppDialogs.dialog, android.R.color.transparent);
                AppDialogs.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                AppDialogs.dialog.show();
                Window window = AppDialogs.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            default:
                routeByLoginState();
                break;
        }
    }

    /**
     * Chooses the next step from the stored login_type. "single_stream" posts DialogRunnable code
     * 0 after 2 s. "one_ui" or "stream" posts code 1 if the first_open check or, failing that, the
     * autologin check passes; only when both fail does it open the next screen directly with no
     * delay. Any other type, including a missing one, posts code 1.
     */
    public final void routeByLoginState() {
        PreferenceUtils preferenceUtils = new PreferenceUtils(this);
        SharedPreferences loginPreference = getSharedPreferences("APPLICATION_ID_sp_streambox5", MODE_PRIVATE);
        SharedPreferences.Editor loginPreEdit = loginPreference.edit();

        // A missing login_type reads as "none", which matches no branch until the final else, so a
        // fresh install ends up posting code 1.
        if (loginPreference.getString("login_type", "none").equals("single_stream")) {
            // A main-looper Handler runs the runnable on the UI thread, so it can start activities
            // or touch views two seconds after routing begins.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DialogRunnable(this, 0), 2000L);
        } else if (loginPreference.getString("login_type", "none").equals("one_ui") || loginPreference.getString("login_type", "none").equals("stream")) {
            if (AppHelper.prefEquals(loginPreference, "first_open", true, Boolean.TRUE)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new DialogRunnable(this, 1), 2000L);
            } else {
                if (AppHelper.prefEquals(loginPreference, "autologin", false, Boolean.FALSE)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new DialogRunnable(this, 1), 2000L);
                } else {
                    ActivityHelper.openNextScreen(this);
                }
            }
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DialogRunnable(this, 1), 2000L);
        }
    }

    /**
     * Static so that other classes, given this activity, can start the player selection screen
     * from it.
     */
    public static void openSelectPlayer(DialogActivity activity) {
        Intent intent = new Intent(activity, SelectPlayerActivity.class);
        // CLEAR_TOP removes any activities above an existing SelectPlayerActivity in the task.
        // finish() then removes this launcher, so Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of Back is handled: the activity finishes and the event is consumed.
        // Every other key, and any non-down Back event, goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
