// Stand-in for androidx.core.view.OnApplyWindowInsetsListener: a view's window-insets handler,
// set with ViewCompat.setOnApplyWindowInsetsListener.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
