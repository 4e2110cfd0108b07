/*
 * Resolves a colour resource through Context.getColor, which applies the context's theme.
 */
package compat;

import android.content.Context;

/** Colour lookup (ContextCompat.getColor). */
public final class Colors {

    private Colors() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
