// Stand-in for com.google.android.material.textfield.EndCompoundLayout: the row at the end of a
// TextInputLayout's input frame that holds the end icon (field A, as merged library
// code reads it).
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

public class EndCompoundLayout extends LinearLayout {

    /** The end icon; hidden until an icon is set on it. */
    public final CheckableImageButton A;

    public EndCompoundLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        A = new CheckableImageButton(context);
        A.setVisibility(View.GONE);
        addView(A, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
