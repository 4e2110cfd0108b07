// Stand-in for com.google.android.material.textfield.TextInputLayout: a vertical LinearLayout
// whose input frame holds the EditText child and, at its end, the end-icon row (field
// w, as merged library code reads it).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    /** The end-icon row. */
    public final EndCompoundLayout w;
    private final FrameLayout inputFrame;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputFrame = new FrameLayout(context);
        super.addView(inputFrame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        w = new EndCompoundLayout(context);
        inputFrame.addView(w, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** An EditText child goes into the input frame, under the end icon; other children follow it. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            // The child's own params are dropped and the field is not registered with setEditText,
            // unlike the library, which builds the frame params from the child's and calls
            // setEditText.
            inputFrame.addView(child, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            super.addView(child, index, params);
        }
    }
}
