// Stand-in for appcompat's internal DrawableContainerCompat (its animation runnable is merged
// into house.play.handlers.BackgroundTask mode 9); only the members the merged code calls.
package drawable;

import android.graphics.drawable.Drawable;

public abstract class ContainerDrawable extends Drawable {
    /** True while a fade between two children is still running. */
    public boolean animating;

    /**
     * Advances the fade between children. This stand-in has no fade, so it ends at once; with
     * schedule set the drawable asks to be redrawn.
     */
    public void animate(boolean schedule) {
        animating = false;
        if (schedule) {
            invalidateSelf();
        }
    }
}
