// Stand-in for androidx.nemosofts.material.ProgressDialog: a modal dialog with a spinning
// progress indicator, shown while the app loads. show/dismiss/cancel/isShowing are Dialog's own.
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A small, not cancelable dialog holding an indeterminate ProgressBar on a rounded card.
 */
public class ProgressDialog extends Dialog {

    /** A dialog with a light card. */
    public ProgressDialog(Context context) {
        this(context, Boolean.FALSE);
    }

    /** A dialog whose card is dark when {@code dark} is TRUE (the full-screen themed screens). */
    public ProgressDialog(Context context, Boolean dark) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);

        GradientDrawable card = new GradientDrawable();
        card.setCornerRadius(12 * density);
        card.setColor(Boolean.TRUE.equals(dark) ? Color.rgb(0x26, 0x26, 0x2E) : Color.WHITE);

        FrameLayout content = new FrameLayout(context);
        content.setBackground(card);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
