// Stand-in for androidx.nemosofts.material.ImageHelperView: the ImageView the adapters load
// posters, logos and backgrounds into.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView; image loaders target it as one (setImageDrawable, setImageBitmap, scale type). */
public class ImageHelperView extends ImageView {

    public ImageHelperView(Context context) {
        super(context);
    }

    public ImageHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
