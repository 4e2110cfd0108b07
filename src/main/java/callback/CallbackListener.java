/*
 * Serves two roles: the base ActivityCallback gets a row action that opens a notification, and
 * onActivityResult handles a picked VPN file. The row action stores the tapped position in
 * AppConfig.notificationPos, the field that marks the notification the web screen opens, and then
 * starts that screen.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.callback.ActivityCallback;
import app.listeners.ToastRunnable;
import config.AppConfig;
import house.play.activity.NotificationsWebActivity;
import house.play.activity.OpenVPNActivity;

/**
 * Mode 18: the notifications list, whose tapped row opens its web page. Mode 19: the VPN profile
 * picked by the file picker is read into the VPN screen, which reports it added or invalid.
 */
public final class CallbackListener extends ActivityCallback implements ActivityResultCallback<ActivityResult> {

    public final int mode;

    public CallbackListener(Activity activity, int mode) {
        // The position is stored before the screen starts, so it is already in place when
        // NotificationsWebActivity opens.
        super(activity, position -> {
            AppConfig.notificationPos = position;
            activity.startActivity(new Intent(activity, NotificationsWebActivity.class));
        });
        this.mode = mode;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Nothing happens when the picker was cancelled or returned no file Uri.
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                || result.getData().getData() == null) {
            return;
        }
        // Whatever mode was given, the Activity must be an OpenVPNActivity, or this cast fails.
        OpenVPNActivity vpn = (OpenVPNActivity) activity;
        Uri uri = result.getData().getData();
        try {
            // If reading throws, the file name is not shown and the status is cleared.
            vpn.statusText = vpn.readFileFromUri(uri);
            vpn.browseView.setText(uri.getLastPathSegment());
        } catch (Exception e) {
            vpn.statusText = "";
        }
        // An empty status gives ToastRunnable kind 1; any read text gives kind 0.
        new ToastRunnable(vpn, vpn.statusText.isEmpty() ? 1 : 0).run();
    }
}
