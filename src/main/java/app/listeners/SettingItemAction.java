/*
 * Maps a settings entry's action code to what it opens. Codes 0 to 16 each start an app screen,
 * show a dialog or open a system settings page. Any other code opens the privacy policy page in
 * WebActivity. As a Runnable, it runs the chosen action whenever the caller invokes run.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import house.play.R;
import house.play.activity.AboutUsActivity;
import house.play.activity.NetworkSpeedActivity;
import house.play.activity.NotificationsActivity;
import house.play.activity.ProfileActivity;
import house.play.activity.SettingActivity;
import house.play.activity.SettingAutomationActivity;
import house.play.activity.SettingClearDataActivity;
import house.play.activity.SettingFormatActivity;
import house.play.activity.SettingGeneralActivity;
import house.play.activity.SettingMultiScreenActivity;
import house.play.activity.SettingPlayerActivity;
import house.play.activity.SettingTimeFormatActivity;
import house.play.activity.SettingUIActivity;
import house.play.activity.WebActivity;

import app.dialog.ContactDialog;
import app.dialog.FeedbackDialog;

public final class SettingItemAction implements Runnable {

    private final int action;
    private final SettingActivity activity;

    public SettingItemAction(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Terms are shown inside WebActivity with a localized title.
                // ContextCompat.startActivity with null options behaves like a plain
                // startActivity.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://portal.example/terms");
                intent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                ContextCompat.startActivity(activity, intent, null);
                break;
            }
            case 1:
                activity.startActivity(new Intent(activity, AboutUsActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, SettingFormatActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 4:
                try {
                    Intent intent = new Intent();
                    // From API 26 the app's own notification settings page can be opened by
                    // package. Earlier versions fall back to the app details page, addressed by a
                    // package: URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    } else {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    }
                    // Any exception from startActivity is swallowed, leaving the user on the
                    // settings screen.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // settings screen not available on this device
                }
                break;
            case 5:
                activity.startActivity(new Intent(activity, SettingClearDataActivity.class));
                break;
            case 6:
                new ContactDialog(activity);
                break;
            case 7:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 8:
                activity.startActivity(new Intent(activity, NetworkSpeedActivity.class));
                break;
            case 9:
                activity.startActivity(new Intent(activity, SettingMultiScreenActivity.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, SettingAutomationActivity.class));
                break;
            case 11:
                // Opens the system Wi-Fi settings through its public action string rather than an
                // app screen.
                activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingTimeFormatActivity.class));
                break;
            case 13:
                activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
                break;
            case 14:
                // The feedback dialog is shown with the localized feedback string.
                new FeedbackDialog(activity).show(activity.getString(R.string.feedback));
                break;
            case 15:
                activity.startActivity(new Intent(activity, SettingGeneralActivity.class));
                break;
            case 16:
                activity.startActivity(new Intent(activity, SettingUIActivity.class));
                break;
            // Every code outside 0 to 16, negative ones included, lands here and opens the privacy
            // policy page.
            default: {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://portal.example/privacy-policy");
                intent.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                ContextCompat.startActivity(activity, intent, null);
            }
        }
    }
}
