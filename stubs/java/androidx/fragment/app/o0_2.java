// Stand-in for androidx.fragment.app.o0_2: the screens' OnBackPressedCallback lambdas merged
// into one subclass parked in this package. The mode names the screen; each
// mode does what that screen's own back-key handling (onKeyDown) does.
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import house.play.activity.ExoPlayerActivity;
import house.play.activity.ExoPlayerLiveActivity;
import house.play.activity.WebActivity;

public final class o0_2 extends OnBackPressedCallback {
    public final Activity activity;
    public final int mode;

    public o0_2(Activity activity, int mode) {
        super(true);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleOnBackPressed() {
        switch (mode) {
            case 4: {
                // ExoPlayerActivity: an open episode list or info panel closes first.
                ExoPlayerActivity player = (ExoPlayerActivity) activity;
                if (player.infoShown || player.episodeListShown) {
                    player.handleBackPress();
                } else {
                    player.finish();
                }
                return;
            }
            case 5: {
                // ExoPlayerLiveActivity: an open channel list or info panel closes first.
                ExoPlayerLiveActivity player = (ExoPlayerLiveActivity) activity;
                if (player.infoShown || player.channelListShown) {
                    player.dismissOverlay();
                } else {
                    player.finish();
                }
                return;
            }
            case 7:
                // LocalStorageActivity
                dialog.DialogUtils.showExitDialog(activity);
                return;
            case 8:
            case 19:
            case 25:
                // PlaylistActivity and the Christmas and Sports home screens
                exit.ExitHelper.exitApp(activity);
                return;
            case 10:
                // SelectPlayerActivity
                dialogs.DialogHelper.confirmExit(activity);
                return;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                // SignIn, SignInCode, SignInDevice, SingleStream and UsersList
                helper.ActivityHelper.handleBack(activity);
                return;
            case 16: {
                // WebActivity: step back through the page history first.
                WebActivity web = (WebActivity) activity;
                if (web.webView != null && web.webView.canGoBack()) {
                    web.webView.goBack();
                } else {
                    web.finish();
                }
                return;
            }
            default:
                // YouTubePlayerActivity (17) and any other screen
                activity.finish();
        }
    }
}
