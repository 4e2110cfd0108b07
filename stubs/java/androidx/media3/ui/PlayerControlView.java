// Stand-in for androidx.media3.ui.PlayerControlView: the playback controls over the video. It
// inflates the controller layout (the view's controller_layout_id, else a layout named
// exo_player_control_view), wires the standard exo_* buttons it finds to the player, shows and
// hides itself with a timeout and tells its visibility listeners.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerControlView extends FrameLayout {

    static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

    /** Told when the controls show or hide. */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final CopyOnWriteArrayList<VisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();
    private final ComponentListener componentListener = new ComponentListener();
    private final Runnable hideAction = this::hide;
    private final Runnable updateProgressAction = this::updateProgress;
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    @Nullable private final View playPauseButton;
    @Nullable private final View playButton;
    @Nullable private final View pauseButton;
    @Nullable private final View fastForwardButton;
    @Nullable private final View rewindButton;
    @Nullable private final View nextButton;
    @Nullable private final View previousButton;
    @Nullable private final View vrButton;
    @Nullable private final View subtitleButton;
    @Nullable private final TextView positionView;
    @Nullable private final TextView durationView;

    @Nullable
    private Player player;
    /** Names the tracks of the track menus. */
    private TrackNameProvider trackNameProvider;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    private boolean showVrButton;
    private boolean showSubtitleButton;
    private boolean showFastForwardButton = true;
    private boolean showRewindButton = true;
    private boolean showNextButton = true;
    private boolean showPreviousButton = true;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, attrs);
    }

    public PlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                             @Nullable AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr);
        int layoutId = playbackAttrs == null ? 0
                : playbackAttrs.getAttributeResourceValue(RES_AUTO, "controller_layout_id", 0);
        if (layoutId == 0) {
            layoutId = getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName());
        }
        if (playbackAttrs != null) {
            showTimeoutMs = playbackAttrs.getAttributeIntValue(RES_AUTO, "show_timeout", showTimeoutMs);
        }
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this);
        }
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        trackNameProvider = new DefaultTrackNameProvider(getResources());
        playPauseButton = bind("exo_play_pause");
        playButton = bind("exo_play");
        pauseButton = bind("exo_pause");
        fastForwardButton = bind("exo_ffwd");
        rewindButton = bind("exo_rew");
        nextButton = findById("exo_next");
        previousButton = findById("exo_prev");
        vrButton = findById("exo_vr");
        subtitleButton = findById("exo_subtitle");
        View position = findById("exo_position");
        positionView = position instanceof TextView ? (TextView) position : null;
        View duration = findById("exo_duration");
        durationView = duration instanceof TextView ? (TextView) duration : null;
        updateButtonVisibility();
    }

    @Nullable
    private View findById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Nullable
    private View bind(String name) {
        View view = findById(name);
        if (view != null) {
            view.setOnClickListener(componentListener);
        }
        return view;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(@Nullable Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        updateAll();
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    /** Sets how long the controls stay after the last interaction; 0 or less keeps them. */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        if (isFullyVisible()) {
            hideAfterTimeout();
        }
    }

    public void setShowVrButton(boolean showVrButton) {
        this.showVrButton = showVrButton;
        updateButtonVisibility();
    }

    public void setShowSubtitleButton(boolean showSubtitleButton) {
        this.showSubtitleButton = showSubtitleButton;
        updateButtonVisibility();
    }

    public void setShowFastForwardButton(boolean showFastForwardButton) {
        this.showFastForwardButton = showFastForwardButton;
        updateButtonVisibility();
    }

    public void setShowRewindButton(boolean showRewindButton) {
        this.showRewindButton = showRewindButton;
        updateButtonVisibility();
    }

    public void setShowNextButton(boolean showNextButton) {
        this.showNextButton = showNextButton;
        updateButtonVisibility();
    }

    public void setShowPreviousButton(boolean showPreviousButton) {
        this.showPreviousButton = showPreviousButton;
        updateButtonVisibility();
    }

    /** @deprecated as in media3; PlayerView's ControllerVisibilityListener is the current way. */
    @Deprecated
    public void addVisibilityListener(VisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    @Deprecated
    public void removeVisibilityListener(VisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    public void show() {
        if (!isFullyVisible()) {
            setVisibility(VISIBLE);
            for (VisibilityListener listener : visibilityListeners) {
                listener.onVisibilityChange(VISIBLE);
            }
            updateAll();
            View focus = playPauseButton != null ? playPauseButton : playButton;
            if (focus != null) {
                focus.requestFocus();
            }
        }
        hideAfterTimeout();
    }

    public void hide() {
        if (isFullyVisible()) {
            setVisibility(GONE);
            for (VisibilityListener listener : visibilityListeners) {
                listener.onVisibilityChange(GONE);
            }
            removeCallbacks(updateProgressAction);
            removeCallbacks(hideAction);
        }
    }

    public boolean isFullyVisible() {
        return getVisibility() == VISIBLE;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0 && isAttachedToWindow()) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isFullyVisible()) {
            hideAfterTimeout();
        }
        updateAll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(hideAction);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            hideAfterTimeout();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /** Handles the media keys (play, pause, fast forward, rewind) for the player. */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        Player player = this.player;
        if (player == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                player.seekForward();
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                player.seekBack();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                play(player);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (shouldShowPlayButton()) {
                    play(player);
                } else {
                    player.pause();
                }
                return true;
            default:
                return false;
        }
    }

    private static void play(Player player) {
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekToDefaultPosition();
        }
        player.play();
    }

    private boolean shouldShowPlayButton() {
        return player == null || player.getPlaybackState() == Player.STATE_IDLE
                || player.getPlaybackState() == Player.STATE_ENDED || !player.getPlayWhenReady();
    }

    private void updateAll() {
        updatePlayPauseButton();
        updateButtonVisibility();
        updateProgress();
    }

    private void updatePlayPauseButton() {
        boolean showPlay = shouldShowPlayButton();
        if (playPauseButton instanceof ImageView) {
            ((ImageView) playPauseButton).setImageResource(showPlay
                    ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
            playPauseButton.setContentDescription(showPlay ? "Play" : "Pause");
        }
        if (playButton != null) {
            playButton.setVisibility(showPlay ? VISIBLE : GONE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(showPlay ? GONE : VISIBLE);
        }
    }

    private void updateButtonVisibility() {
        setShown(vrButton, showVrButton);
        setShown(subtitleButton, showSubtitleButton);
        setShown(fastForwardButton, showFastForwardButton);
        setShown(rewindButton, showRewindButton);
        setShown(nextButton, showNextButton);
        setShown(previousButton, showPreviousButton);
    }

    private static void setShown(@Nullable View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private void updateProgress() {
        removeCallbacks(updateProgressAction);
        Player player = this.player;
        long position = player == null ? 0 : player.getCurrentPosition();
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        if (positionView != null) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        if (durationView != null) {
            durationView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        }
        if (player != null && player.isPlaying() && isFullyVisible() && isAttachedToWindow()) {
            postDelayed(updateProgressAction, 1000 - position % 1000);
        }
    }

    private final class ComponentListener implements Player.Listener, OnClickListener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            updatePlayPauseButton();
            updateProgress();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updatePlayPauseButton();
            updateProgress();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updateProgress();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            updateProgress();
        }

        @Override
        public void onClick(View view) {
            Player player = PlayerControlView.this.player;
            if (player == null) {
                return;
            }
            if (view == playPauseButton) {
                if (shouldShowPlayButton()) {
                    play(player);
                } else {
                    player.pause();
                }
            } else if (view == playButton) {
                play(player);
            } else if (view == pauseButton) {
                player.pause();
            } else if (view == fastForwardButton) {
                player.seekForward();
            } else if (view == rewindButton) {
                player.seekBack();
            }
            hideAfterTimeout();
        }
    }
}
