// Stand-in for androidx.nemosofts.material.Switcher: an on/off switch (android.widget.Switch).
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** A Switch. {@link #d(Switcher)} is the deferred refresh the view runs after a state change. */
public class Switcher extends Switch {

    public Switcher(Context context) {
        super(context);
    }

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Switcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Moves the thumb and track straight to the current checked state and redraws. */
    public static void d(Switcher switcher) {
        switcher.jumpDrawablesToCurrentState();
        switcher.refreshDrawableState();
        switcher.invalidate();
    }
}
