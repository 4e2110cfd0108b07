// Stand-in for androidx.nemosofts.theme.ColorUtils: text colours that follow the theme engine's mode.
package androidx.nemosofts.theme;

import android.content.Context;
import android.graphics.Color;

/** Colours for text drawn on the app's buttons and cards. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** White, for text on an accent background. */
    public static int colorWhite(Context context) {
        return Color.WHITE;
    }

    /** Title text colour: light on the dark mode, near black otherwise. */
    public static int colorTitle(Context context) {
        return new ThemeEngine(context).isDarkMode() ? Color.rgb(0xEE, 0xEE, 0xF2) : Color.rgb(0x21, 0x21, 0x28);
    }
}
