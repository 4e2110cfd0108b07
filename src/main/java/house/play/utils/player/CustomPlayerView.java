/*
 * Extends the media3 PlayerView with a text indicator, added as a centred child, and a brightness
 * gesture. Touches first meet a lock check, then a GestureDetector whose scroll callback turns
 * vertical swipes on the left half into brightness steps through the BrightnessControl the screen
 * sets. Each step updates the indicator, and lifting the finger schedules the shared hide
 * runnable. The screens' volume and boost code reuse the same indicator through showIndicator,
 * setIconVolume and setHighlight, so whichever caller shows it last decides its text and icon.
 */
package house.play.utils.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import player.PlayerInstance;
import playerui.BrightnessControl;

/**
 * The player screens' PlayerView: adds a centred indicator for volume, loudness boost and
 * brightness, and a vertical swipe on the left half that changes the screen brightness. The
 * indicator hides when its hide runnable runs (the screens post it 800 ms after a volume key).
 */
public class CustomPlayerView extends PlayerView {

    /** Swipe distance, in dp, for one brightness step. */
    private static final float BRIGHTNESS_STEP_DP = 12f;

    /** Hides the indicator. */
    public final Runnable hideIndicatorRunnable;
    /** The same runnable, under the name the live player screen uses. */
    public final Runnable hideVolumeRunnable;
    /** The player shown, with the view's lock; null without a player. */
    @Nullable
    public PlayerInstance player;

    private final TextView indicator;
    private final GradientDrawable indicatorBackground;
    private final GestureDetector gestureDetector;
    /**
     * The step is converted to pixels once; at density 2 it is 24 px.
     */
    private final float brightnessStepPx;
    @Nullable
    private BrightnessControl brightnessControl;
    /**
     * True once the current touch sequence has been taken as a brightness swipe; it makes
     * onTouchEvent consume the rest of that sequence.
     */
    private boolean brightnessGesture;
    /**
     * Vertical scroll not yet turned into steps; the remainder carries over between the scroll
     * callbacks of one swipe.
     */
    private float gestureDistance;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        brightnessStepPx = BRIGHTNESS_STEP_DP * density;

        indicatorBackground = new GradientDrawable();
        indicatorBackground.setCornerRadius(8 * density);
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        indicator.setGravity(Gravity.CENTER);
        indicator.setCompoundDrawablePadding((int) (8 * density));
        int padding = (int) (12 * density);
        indicator.setPadding(padding, padding / 2, padding, padding / 2);
        indicator.setBackground(indicatorBackground);
        indicator.setVisibility(GONE);
        // Sets the normal background colour before the indicator is ever shown.
        setHighlight(false);
        // WRAP_CONTENT with centre gravity keeps the box sized to its text in the middle of the
        // player; showIndicator brings it to the front whenever it is shown.
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        hideIndicatorRunnable = () -> indicator.setVisibility(GONE);
        // Both fields hold the same object, so removeCallbacks under either name cancels a hide
        // posted under the other.
        hideVolumeRunnable = hideIndicatorRunnable;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Every new touch starts undecided, with no carried distance.
                brightnessGesture = false;
                gestureDistance = 0;
                // Returning true on down makes onTouchEvent report the down as handled, which
                // Android needs in order to keep delivering the rest of the gesture to this view.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // With no brightness control, no start event, or a swipe that began right of the
                // middle, the scroll is left to the player view.
                if (brightnessControl == null || e1 == null || e1.getX() > getWidth() / 2f) {
                    return false;
                }
                // The first scroll must be more vertical than horizontal; once the swipe is taken,
                // moves that lean horizontal still count.
                if (!brightnessGesture && Math.abs(distanceY) <= Math.abs(distanceX)) {
                    return false;
                }
                brightnessGesture = true;
                // GestureDetector gives distanceY as the previous y minus the current y, so an
                // upward swipe adds a positive amount and raises the brightness.
                gestureDistance += distanceY;
                // With a 24 px step, 60 px of upward movement makes two increase steps and leaves
                // 12 px for the next callback; one large jump can apply several steps in a single
                // call.
                while (Math.abs(gestureDistance) >= brightnessStepPx) {
                    boolean increase = gestureDistance > 0;
                    gestureDistance += increase ? -brightnessStepPx : brightnessStepPx;
                    int level = brightnessControl.changeBrightness(increase);
                    indicator.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_view, 0, 0, 0);
                    showIndicator(String.valueOf(level));
                }
                return true;
            }
        });
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        super.setPlayer(player);
        this.player = player == null ? null : new PlayerInstance(player);
    }

    public void setBrightnessControl(@Nullable BrightnessControl brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    /** Shows the indicator with a text; it stays until hideIndicatorRunnable runs. */
    public void showIndicator(String text) {
        // Cancels any pending hide, so a hide posted earlier cannot blank the new text.
        removeCallbacks(hideIndicatorRunnable);
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
    }

    /** Sets the indicator's icon to the volume icon, muted when volumeActive is false. */
    public void setIconVolume(boolean volumeActive) {
        indicator.setCompoundDrawablesWithIntrinsicBounds(volumeActive
                ? android.R.drawable.ic_lock_silent_mode_off : android.R.drawable.ic_lock_silent_mode, 0, 0, 0);
    }

    /** Highlights the indicator (used while the loudness boost is above the maximum volume). */
    public void setHighlight(boolean enabled) {
        indicatorBackground.setColor(enabled ? 0xCCE53935 : 0x99000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked view swallows every touch, including taps that would otherwise show the
        // controls.
        if (player != null && player.isLocked()) {
            return true;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        if (brightnessGesture) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                brightnessGesture = false;
                // The indicator stays 800 ms after the finger lifts; a new swipe that steps before
                // then cancels this hide through showIndicator.
                postDelayed(hideIndicatorRunnable, 800);
            }
            return true;
        }
        // handled keeps the down event accepted even when PlayerView's own handling returns false.
        return super.onTouchEvent(event) || handled;
    }
}
