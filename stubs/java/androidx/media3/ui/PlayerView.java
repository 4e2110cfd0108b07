// Stand-in for androidx.media3.ui.PlayerView: shows a player's video surface in an
// AspectRatioFrameLayout, with a PlayerControlView over it that appears on touch, when playback
// stops and on D-pad keys, and hides after a timeout.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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
    private final View shutterView;
    private final SurfaceView surfaceView;
    private final PlayerControlView controller;
    private final ComponentListener componentListener = new ComponentListener();

    @Nullable
    private Player player;
    @Nullable
    private ControllerVisibilityListener controllerVisibilityListener;
    private boolean useController;
    private int controllerShowTimeoutMs;
    private boolean controllerHideOnTouch = true;
    private boolean controllerAutoShow = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String ns = PlayerControlView.RES_AUTO;
        int resizeMode = attrs == null ? AspectRatioFrameLayout.RESIZE_MODE_FIT
                : attrs.getAttributeIntValue(ns, "resize_mode", AspectRatioFrameLayout.RESIZE_MODE_FIT);
        useController = attrs == null || attrs.getAttributeBooleanValue(ns, "use_controller", true);
        controllerShowTimeoutMs = attrs == null ? PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS
                : attrs.getAttributeIntValue(ns, "show_timeout", PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS);
        if (attrs != null) {
            controllerHideOnTouch = attrs.getAttributeBooleanValue(ns, "hide_on_touch", true);
            controllerAutoShow = attrs.getAttributeBooleanValue(ns, "auto_show", true);
        }
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        contentFrame = new AspectRatioFrameLayout(context);
        contentFrame.setResizeMode(resizeMode);
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shutterView = new View(context);
        shutterView.setBackgroundColor(Color.BLACK);
        contentFrame.addView(shutterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        controller = new PlayerControlView(context, null, 0, attrs);
        int controllerId = getResources().getIdentifier("exo_controller", "id", context.getPackageName());
        if (controllerId != 0) {
            controller.setId(controllerId);
        }
        controller.setShowTimeoutMs(controllerShowTimeoutMs);
        controller.addVisibilityListener(componentListener);
        controller.setVisibility(GONE);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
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
        if (useController) {
            controller.setPlayer(player);
        }
        shutterView.setVisibility(VISIBLE);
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

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        if (this.useController == useController) {
            return;
        }
        this.useController = useController;
        if (useController) {
            controller.setPlayer(player);
        } else {
            controller.hide();
            controller.setPlayer(null);
        }
    }

    /** The view the video is rendered to. */
    @Nullable
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setControllerVisibilityListener(@Nullable ControllerVisibilityListener listener) {
        this.controllerVisibilityListener = listener;
        if (listener != null) {
            listener.onVisibilityChanged(controller.getVisibility());
        }
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
        if (controller.isFullyVisible()) {
            showController();
        }
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public boolean getControllerHideOnTouch() {
        return controllerHideOnTouch;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public boolean getControllerAutoShow() {
        return controllerAutoShow;
    }

    public void setShowVrButton(boolean showVrButton) {
        controller.setShowVrButton(showVrButton);
    }

    public void setShowSubtitleButton(boolean showSubtitleButton) {
        controller.setShowSubtitleButton(showSubtitleButton);
    }

    public void setShowFastForwardButton(boolean showFastForwardButton) {
        controller.setShowFastForwardButton(showFastForwardButton);
    }

    public void setShowRewindButton(boolean showRewindButton) {
        controller.setShowRewindButton(showRewindButton);
    }

    public void setShowNextButton(boolean showNextButton) {
        controller.setShowNextButton(showNextButton);
    }

    public void setShowPreviousButton(boolean showPreviousButton) {
        controller.setShowPreviousButton(showPreviousButton);
    }

    /** Shows the controller, for good while playback is stopped, else for the show timeout. */
    public void showController() {
        showController(shouldShowControllerIndefinitely());
    }

    public void hideController() {
        controller.hide();
    }

    public boolean isControllerFullyVisible() {
        return controller.isFullyVisible();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            return performClick();
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!useController || player == null) {
            return false;
        }
        if (!controller.isFullyVisible()) {
            maybeShowController(true);
        } else if (controllerHideOnTouch) {
            controller.hide();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (player == null || !useController) {
            return super.dispatchKeyEvent(event);
        }
        boolean isDpadKey = isDpadKey(event.getKeyCode());
        if (isDpadKey && !controller.isFullyVisible()) {
            maybeShowController(true);
            return true;
        }
        if (controller.dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event)) {
            maybeShowController(true);
            return true;
        }
        return false;
    }

    private static boolean isDpadKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
    }

    private void maybeShowController(boolean isForced) {
        if (!useController || player == null) {
            return;
        }
        boolean wasShowingIndefinitely = controller.isFullyVisible() && controller.getShowTimeoutMs() <= 0;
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
        if (!useController) {
            return;
        }
        controller.setShowTimeoutMs(showIndefinitely ? 0 : controllerShowTimeoutMs);
        controller.show();
    }

    private void updateAspectRatio(VideoSize videoSize) {
        float ratio = videoSize.height == 0 || videoSize.width == 0
                ? 0 : (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height;
        contentFrame.setAspectRatio(ratio);
    }

    private final class ComponentListener implements Player.Listener, PlayerControlView.VisibilityListener {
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

        @Override
        public void onRenderedFirstFrame() {
            shutterView.setVisibility(INVISIBLE);
        }

        @Override
        public void onVisibilityChange(int visibility) {
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.onVisibilityChanged(visibility);
            }
        }
    }
}
