// Stand-in for androidx.media3.ui.PlayerControlView: the controls over the video. It inflates the
// app's exo_player_control_view layout when there is one, shows and hides itself (hiding after a
// timeout while touches leave it alone) and tells its PlayerView when it does.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;

public class PlayerControlView extends FrameLayout {

    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

    private final Runnable hideAction = this::hide;
    /** Names the tracks of the track menus (the VOD screen sets its own by reflection). */
    private TrackNameProvider trackNameProvider;
    @Nullable
    private Player player;
    /** How long the controls stay after the last interaction; 0 or less keeps them. */
    int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    /** The PlayerView's listener, told when the controls show or hide. */
    @Nullable
    PlayerView.ControllerVisibilityListener visibilityListener;

    public PlayerControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName());
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this);
        }
        trackNameProvider = new DefaultTrackNameProvider(getResources());
    }

    public void setPlayer(@Nullable Player player) {
        // Only stores the player; media3's control view also listens to it and drives its buttons,
        // time bar and position from it.
        this.player = player;
    }

    public void show() {
        if (!isFullyVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(VISIBLE);
            }
        }
        hideAfterTimeout();
    }

    public void hide() {
        removeCallbacks(hideAction);
        if (isFullyVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(GONE);
            }
        }
    }

    public boolean isFullyVisible() {
        return getVisibility() == VISIBLE;
    }

    /** Shows or hides the standard control of that id name (e.g. exo_vr), if the layout has it. */
    void setShowButton(String idName, boolean shown) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View button = id == 0 ? null : findViewById(id);
        if (button != null) {
            button.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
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
}
