/*
 * Handles clicks on the player screen by forwarding to ExoPlayerActivity, with the type given at
 * construction picking the action. Most types call a single activity method. Type 2 cycles the
 * player view's resize mode and records the step in activity.resizeMode, so the next click carries
 * on the cycle from there.
 */
package app.listeners;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import house.play.activity.ExoPlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {

    /**
     * Values 0 to 8 have their own cases, and any other value acts like 1 by calling
     * handleBackPress.
     */
    public final int type;
    public final ExoPlayerActivity activity;

    public PlayerClickListener(ExoPlayerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            // Types 0 and 3 both call showMediaInfo, passing false and true respectively.
            case 0: {
                ExoPlayerActivity act = activity;
                act.showMediaInfo(false);
            }
            break;
            case 1:
                activity.handleBackPress();
                break;
            case 2:
                // cycle through the resize modes
                if (activity.player == null) {
                    return;
                }
                PlayerView exoPlayerView = activity.playerView;
                if (exoPlayerView == null) {
                    return;
                }
                // resizeMode steps from 1 to 2 to 3 and back to 1, applying FILL, ZOOM and FIT in
                // turn, so three clicks starting from 1 give FILL, ZOOM, then FIT. Any other
                // stored value is only reset to 1, and the view's mode is not changed.
                if (activity.resizeMode != 1) {
                    switch (activity.resizeMode) {
                        case 2:
                            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                            activity.resizeMode = 3;
                            break;
                        case 3:
                            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                            activity.resizeMode = 1;
                            break;
                        default:
                            activity.resizeMode = 1;
                            break;
                    }
                } else {
                    exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    activity.resizeMode = 2;
                }
                // Both calls run after every branch of the resize cycle, so the controller is
                // shown again after each click.
                activity.player.z1();
                activity.playerView.showController();
                break;
            case 3: {
                ExoPlayerActivity act1 = activity;
                act1.showMediaInfo(true);
            }
            break;
            case 4:
                activity.finish();
                break;
            case 5:
                activity.playerView.hideController();
                break;
            case 6:
                activity.playNextOrHide();
                break;
            case 7: {
                // The controller and the next button are hidden before the episode list is shown.
                activity.playerView.hideController();
                activity.nextButton.setVisibility(View.GONE);
                activity.showEpisodeList(true);
            }
            break;
            case 8:
                activity.enterPictureInPicture();
                break;
            default:
                activity.handleBackPress();
                break;
        }
    }
}
