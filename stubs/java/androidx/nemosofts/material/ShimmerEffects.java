// Stand-in for androidx.nemosofts.material.ShimmerEffects: a FrameLayout that sweeps a light band
// across its children (the loading placeholder the home screens show while a section refreshes).
package androidx.nemosofts.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lays out its children as a FrameLayout and draws a moving diagonal highlight over them while
 * it is shown. The band's position follows the clock, and each drawn frame asks for the next.
 */
public class ShimmerEffects extends FrameLayout {

    private static final long DURATION_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private int shaderWidth;

    public ShimmerEffects(Context context) {
        this(context, null);
    }

    public ShimmerEffects(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerEffects(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shaderWidth = Math.max(1, w / 3);
        int clear = Color.argb(0, 255, 255, 255);
        paint.setShader(new LinearGradient(0, 0, shaderWidth, 0,
                new int[]{clear, Color.argb(90, 255, 255, 255), clear},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (paint.getShader() == null || !isShown()) {
            return;
        }
        float fraction = (SystemClock.uptimeMillis() % DURATION_MS) / (float) DURATION_MS;
        float dx = -shaderWidth + fraction * (getWidth() + 2f * shaderWidth);
        matrix.setRotate(20f);
        matrix.postTranslate(dx, 0);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        postInvalidateOnAnimation();
    }
}
