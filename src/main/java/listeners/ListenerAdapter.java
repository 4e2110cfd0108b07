/*
 * Turns the system bars' sizes into padding on the view it is set on, and returns the insets
 * unchanged rather than consuming them, so child views still receive them.
 */
package listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window-insets listener of a home screen's root view: pads it by the system bars, so its
 * content stays clear of the status and navigation bars. mode names the screen (27 Christmas).
 */
public final class ListenerAdapter implements OnApplyWindowInsetsListener {
    public final int mode;

    public ListenerAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the system bars count: for example, a 24-pixel status bar and a 48-pixel navigation
        // bar give top padding 24 and bottom padding 48.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
