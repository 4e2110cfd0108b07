/*
 * Keeps the level in currentLevel, where -1 means it has not been read yet. getLevel fills it once
 * from the window or system brightness, and changeBrightness steps it and writes the result to the
 * window. setScreenBrightness writes the window directly and leaves the cached level as it was.
 */
package playerui;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness of one activity's window, in 30 steps. Starts from the window's brightness, or
 * from the system brightness while the window follows the system.
 */
public class BrightnessControl {

    public static final int MAX_LEVEL = 30;

    private final Activity activity;
    private int currentLevel = -1;

    public BrightnessControl(Activity activity) {
        this.activity = activity;
    }

    /** The window brightness from 0 to 1, or -1 while it follows the system setting. */
    public float getScreenBrightness() {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    public void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = brightness;
        activity.getWindow().setAttributes(layoutParams);
    }

    /** The current level, 0 to MAX_LEVEL. */
    public int getLevel() {
        if (currentLevel < 0) {
            float brightness = getScreenBrightness();
            if (brightness < 0) {
                int system = Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, 128);
                brightness = system / 255f;
            }
            // For example, a system value of 128 gives 128 / 255 ≈ 0.502, and 0.502 × 30 rounds to
            // level 15.
            currentLevel = Math.round(brightness * MAX_LEVEL);
        }
        return currentLevel;
    }

    /** Moves the brightness one level up or down and returns the new level. */
    public int changeBrightness(boolean increase) {
        // Clamped to 0 through 30, so stepping up at 30 or down at 0 keeps the level, though the
        // window brightness is still rewritten.
        int level = Math.max(0, Math.min(MAX_LEVEL, getLevel() + (increase ? 1 : -1)));
        currentLevel = level;
        // Level 0 keeps a little light so the screen never goes fully dark.
        setScreenBrightness(level == 0 ? 0.01f : (float) level / MAX_LEVEL);
        return level;
    }
}
