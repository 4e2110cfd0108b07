// Stand-in for androidx.media3.ui.AspectRatioFrameLayout: a FrameLayout that sizes itself to the
// video's aspect ratio according to its resize mode.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public final class AspectRatioFrameLayout extends FrameLayout {

    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    private float videoAspectRatio;
    private int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    /** Sets width / height of the content; 0 or less means unknown. */
    public void setAspectRatio(float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoAspectRatio <= 0 || width == 0 || height == 0 || resizeMode == RESIZE_MODE_FILL) {
            return;
        }
        // Deformations up to 1% are not corrected.
        float aspectDeformation = videoAspectRatio / ((float) width / height) - 1;
        if (Math.abs(aspectDeformation) <= 0.01f) {
            return;
        }
        // Resize mode 2, which is fixed height in media3 and there always sets the width from the
        // height, is not defined here and takes the zoom rule instead.
        boolean fixWidth = resizeMode == RESIZE_MODE_FIXED_WIDTH
                || (resizeMode == RESIZE_MODE_FIT) == (aspectDeformation > 0);
        if (fixWidth) {
            height = (int) (width / videoAspectRatio);
        } else {
            width = (int) (height * videoAspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
