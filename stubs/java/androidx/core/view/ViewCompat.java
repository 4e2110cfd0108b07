// Stand-in for androidx.core.view.ViewCompat: the View helpers the code calls.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public class ViewCompat {

    protected ViewCompat() {
    }

    /**
     * Routes the view's window insets through the listener instead of the view's default
     * handling; what the listener returns is dispatched on. A null listener restores the default.
     */
    public static void setOnApplyWindowInsetsListener(View v, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            v.setOnApplyWindowInsetsListener(null);
            return;
        }
        v.setOnApplyWindowInsetsListener((view, insets) -> {
            WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, view);
            WindowInsetsCompat result = listener.onApplyWindowInsets(view, compat);
            WindowInsets platform = result.toWindowInsets();
            return platform != null ? platform : WindowInsets.CONSUMED;
        });
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
