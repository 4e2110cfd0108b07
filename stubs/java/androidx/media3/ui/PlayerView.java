// Stand-in for androidx.media3.ui.PlayerView: shows a player's video surface in an
// AspectRatioFrameLayout, with a PlayerControlView over it that appears on touch, on D-pad keys and
// when playback stops, and hides after a timeout.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

public class PlayerView extends FrameLayout {

    /** Told when the controller shows or hides. */
    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private final PlayerControlView controller;
    private final Player.Listener componentListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            maybeShowController(false);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            maybeShowController(false);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            updateAspectRatio(videoSize);
        }
    };

    @Nullable
    private Player player;
    @Nullable
    private ControllerVisibilityListener controllerVisibilityListener;
    private boolean useController = true;
    private boolean controllerHideOnTouch = true;
    private boolean controllerAutoShow = true;

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = new AspectRatioFrameLayout(context);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new PlayerControlView(context, null);
        int controllerId = getResources().getIdentifier("exo_controller", "id", context.getPackageName());
        if (controllerId != 0) {
            controller.setId(controllerId);
        }
        controller.visibilityListener = visibility -> {
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.onVisibilityChanged(visibility);
            }
        };
        controller.setVisibility(GONE);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /** Attaches the player; its video size sets the content's aspect ratio. */
    public void setPlayer(@Nullable Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        controller.setPlayer(useController ? player : null);
        // The surface view is never handed to the player here; media3 sets it as the new player's
        // video output and clears it from the old one.
        if (player != null) {
            player.addListener(componentListener);
            updateAspectRatio(player.getVideoSize());
            maybeShowController(false);
        } else {
            hideController();
        }
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public int getResizeMode() {
        return contentFrame.getResizeMode();
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        controller.setPlayer(useController ? player : null);
        if (!useController) {
            controller.hide();
        }
    }

    /** The view the video is rendered to. */
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setControllerVisibilityListener(@Nullable ControllerVisibilityListener listener) {
        this.controllerVisibilityListener = listener;
        if (listener != null) {
            listener.onVisibilityChanged(controller.getVisibility());
        }
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setShowVrButton(boolean showVrButton) {
        controller.setShowButton("exo_vr", showVrButton);
    }

    public void setShowSubtitleButton(boolean showSubtitleButton) {
        controller.setShowButton("exo_subtitle", showSubtitleButton);
    }

    public void setShowFastForwardButton(boolean showFastForwardButton) {
        controller.setShowButton("exo_ffwd", showFastForwardButton);
    }

    public void setShowRewindButton(boolean showRewindButton) {
        controller.setShowButton("exo_rew", showRewindButton);
    }

    public void setShowNextButton(boolean showNextButton) {
        controller.setShowButton("exo_next", showNextButton);
    }

    public void setShowPreviousButton(boolean showPreviousButton) {
        controller.setShowButton("exo_prev", showPreviousButton);
    }

    /** Shows the controller, for good while playback is stopped, else for the show timeout. */
    public void showController() {
        showController(shouldShowControllerIndefinitely());
    }

    public void hideController() {
        controller.hide();
    }

    /** A tap shows the controller, or hides it when it shows and hide-on-touch is set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (!controller.isFullyVisible()) {
                maybeShowController(true);
            } else if (controllerHideOnTouch) {
                controller.hide();
            }
        }
        return true;
    }

    /** A D-pad key shows the hidden controller. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the keys from DPAD_UP through DPAD_CENTER count; media3 also treats the four
        // diagonal D-pad keys as D-pad keys.
        if (useController && player != null && !controller.isFullyVisible() && event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_CENTER) {
            maybeShowController(true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void maybeShowController(boolean isForced) {
        if (!useController || player == null) {
            return;
        }
        boolean wasShowingIndefinitely = controller.isFullyVisible() && controller.showTimeoutMs <= 0;
        boolean showIndefinitely = shouldShowControllerIndefinitely();
        if (isForced || wasShowingIndefinitely || showIndefinitely) {
            showController(showIndefinitely);
        }
    }

    private boolean shouldShowControllerIndefinitely() {
        if (player == null) {
            return true;
        }
        int playbackState = player.getPlaybackState();
        return controllerAutoShow && (playbackState == Player.STATE_IDLE
                || playbackState == Player.STATE_ENDED || !player.getPlayWhenReady());
    }

    private void showController(boolean showIndefinitely) {
        if (useController) {
            // The timeout is fixed at the default; media3 uses the value set by
            // setControllerShowTimeoutMs.
            controller.showTimeoutMs = showIndefinitely ? 0 : PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS;
            controller.show();
        }
    }

    private void updateAspectRatio(VideoSize videoSize) {
        contentFrame.setAspectRatio(videoSize.height == 0 || videoSize.width == 0
                ? 0 : videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
    }
}
