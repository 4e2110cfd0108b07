// Stand-in for androidx.nemosofts.material.ToggleView: a two-state toggle button
// (android.widget.ToggleButton).
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/** A ToggleButton. {@link #d(ToggleView)} is the deferred refresh run after a state change. */
public class ToggleView extends ToggleButton {

    public ToggleView(Context context) {
        super(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the on/off text of the current state and redraws the toggle. */
    public static void d(ToggleView toggle) {
        toggle.setText(toggle.isChecked() ? toggle.getTextOn() : toggle.getTextOff());
        toggle.jumpDrawablesToCurrentState();
        toggle.invalidate();
    }
}
