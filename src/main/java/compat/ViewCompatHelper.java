/*
 * Offers three names for one ViewCompat call; all of them end at setOnApplyWindowInsetsListener.
 */
package compat;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Installs a window-insets listener on a view (ViewCompat.setOnApplyWindowInsetsListener). */
public final class ViewCompatHelper {

    private ViewCompatHelper() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        // A view holds only one such listener, so a later call through any of these names replaces
        // the earlier one.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }

    public static void setCallback(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}
