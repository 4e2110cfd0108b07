// Stand-in for androidx.core's TypefaceCompat implementation holder; impl makes a typeface from
// fetched font infos.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    /**
     * Typeface for the fetched fonts in the given style. This build has no downloadable-font
     * provider, so the fonts are never real files and the platform typeface of that style is used;
     * null when no font was fetched.
     */
    public Typeface createFromFontInfo(Context context, Object[] fonts, int style) {
        if (fonts == null || fonts.length == 0) {
            return null;
        }
        return Typeface.defaultFromStyle(style);
    }
}
