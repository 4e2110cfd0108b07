/*
 * Gets a LayoutInflater from the parent view's context, so rows pick up the parent's theme.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a list row layout with the parent's context. */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * parent supplies only the context; root and attachToRoot pass to inflate unchanged.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
