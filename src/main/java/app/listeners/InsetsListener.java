/*
 * Reads the system-bar insets each time the window delivers them, applies them as the view's
 * padding, and returns the same insets object.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a screen's root view by the system-bar insets, so an edge-to-edge layout keeps its
 * content clear of the status and navigation bars. kind only tells the screens apart (each one
 * passes its own number); every kind pads the same way.
 */
public class InsetsListener implements OnApplyWindowInsetsListener {

    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // setPadding replaces all four sides, so padding set in the layout is overwritten, not
        // added to. Each new inset dispatch computes it again.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
