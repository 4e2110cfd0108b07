// Stand-in for androidx.nemosofts.material.IconTextView: a TextView used as a row's icon label.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView; it lays out and draws as one (text and compound drawables). */
public class IconTextView extends TextView {

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
