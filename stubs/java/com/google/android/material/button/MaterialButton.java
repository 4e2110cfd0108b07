// Stand-in for com.google.android.material.button.MaterialButton: a plain android.widget.Button
// that can be checkable, with the library's deferred refresh (static a) that merged
// library code posts.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

public class MaterialButton extends Button implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checkable;
    private boolean checked;

    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The refresh the library posts after a state change: redraws the states, lays out again. */
    public static void a(MaterialButton button) {
        button.refreshDrawableState();
        button.requestLayout();
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void setChecked(boolean checked) {
        // Unlike the library, this stub does not check isEnabled() and has no checked-change
        // listeners to notify.
        if (checkable && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        if (checkable) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
