// Stand-in for androidx.core.view.WindowInsetsCompat: a wrapper over the platform WindowInsets
// with androidx's type masks (Type.systemBars() and friends).
package androidx.core.view;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;

public class WindowInsetsCompat {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    private final WindowInsets mInsets;

    private WindowInsetsCompat(WindowInsets insets) {
        mInsets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(Objects.requireNonNull(insets));
    }

    /**
     * The view is ignored in this stub, unlike androidx, which copies the view's root window
     * insets and root view bounds into the result when the view is attached.
     */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        return toWindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return mInsets;
    }

    /** The insets of the given androidx types (a Type mask), e.g. Type.systemBars(). */
    @SuppressWarnings("deprecation")
    public Insets getInsets(int typeMask) {
        if (Build.VERSION.SDK_INT >= 30) {
            return Insets.toCompatInsets(mInsets.getInsets(Type.toPlatformType(typeMask)));
        }
        // Below API 30 this stub returns all four system window edges when the mask has status or
        // navigation bars, and zero for every other type; androidx splits them by edge, so status
        // bars alone give only the top, and also derives IME, cutout and gesture insets.
        if ((typeMask & (Type.STATUS_BARS | Type.NAVIGATION_BARS)) != 0) {
            return Insets.of(mInsets.getSystemWindowInsetLeft(), mInsets.getSystemWindowInsetTop(),
                    mInsets.getSystemWindowInsetRight(), mInsets.getSystemWindowInsetBottom());
        }
        return Insets.NONE;
    }

    public boolean isVisible(int typeMask) {
        // This stub always returns true below API 30; androidx works it out per type from the
        // insets there, so a bar whose insets are zero counts as hidden.
        return Build.VERSION.SDK_INT < 30 || mInsets.isVisible(Type.toPlatformType(typeMask));
    }

    public boolean isConsumed() {
        return mInsets.isConsumed();
    }

    @SuppressWarnings("deprecation")
    public int getSystemWindowInsetLeft() {
        return mInsets.getSystemWindowInsetLeft();
    }

    @SuppressWarnings("deprecation")
    public int getSystemWindowInsetTop() {
        return mInsets.getSystemWindowInsetTop();
    }

    @SuppressWarnings("deprecation")
    public int getSystemWindowInsetRight() {
        return mInsets.getSystemWindowInsetRight();
    }

    @SuppressWarnings("deprecation")
    public int getSystemWindowInsetBottom() {
        return mInsets.getSystemWindowInsetBottom();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompat && Objects.equals(mInsets, ((WindowInsetsCompat) o).mInsets);
    }

    @Override
    public int hashCode() {
        return mInsets == null ? 0 : mInsets.hashCode();
    }

    /** androidx's inset type masks. */
    public static final class Type {
        static final int STATUS_BARS = 1;
        static final int NAVIGATION_BARS = 1 << 1;
        static final int CAPTION_BAR = 1 << 2;
        static final int IME = 1 << 3;
        static final int SYSTEM_GESTURES = 1 << 4;
        static final int MANDATORY_SYSTEM_GESTURES = 1 << 5;
        static final int TAPPABLE_ELEMENT = 1 << 6;
        static final int DISPLAY_CUTOUT = 1 << 7;

        private Type() {
        }

        public static int statusBars() {
            return STATUS_BARS;
        }

        public static int navigationBars() {
            return NAVIGATION_BARS;
        }

        public static int captionBar() {
            return CAPTION_BAR;
        }

        public static int ime() {
            return IME;
        }

        public static int displayCutout() {
            return DISPLAY_CUTOUT;
        }

        public static int systemBars() {
            return STATUS_BARS | NAVIGATION_BARS | CAPTION_BAR;
        }

        static int toPlatformType(int typeMask) {
            int result = 0;
            if ((typeMask & STATUS_BARS) != 0) {
                result |= WindowInsets.Type.statusBars();
            }
            if ((typeMask & NAVIGATION_BARS) != 0) {
                result |= WindowInsets.Type.navigationBars();
            }
            if ((typeMask & CAPTION_BAR) != 0) {
                result |= WindowInsets.Type.captionBar();
            }
            if ((typeMask & IME) != 0) {
                result |= WindowInsets.Type.ime();
            }
            if ((typeMask & SYSTEM_GESTURES) != 0) {
                result |= WindowInsets.Type.systemGestures();
            }
            if ((typeMask & MANDATORY_SYSTEM_GESTURES) != 0) {
                result |= WindowInsets.Type.mandatorySystemGestures();
            }
            if ((typeMask & TAPPABLE_ELEMENT) != 0) {
                result |= WindowInsets.Type.tappableElement();
            }
            if ((typeMask & DISPLAY_CUTOUT) != 0) {
                result |= WindowInsets.Type.displayCutout();
            }
            return result;
        }
    }
}
