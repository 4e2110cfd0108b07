// Stand-in for com.jetradarmobile.snowfall.SnowfallView: a view that draws white flakes falling
// over its area, frame by frame. The flakes array is the field G, as the code names
// it; when no flake is falling any more the view hides itself (GONE), as the library does.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SnowfallView extends View {

    private static final int SNOWFLAKES_NUM = 200;

    /** The flakes; null until the view has a size. */
    public Snowflake[] G;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public SnowfallView(Context context) {
        this(context, null);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        // Unlike the library, this stub reads no styled attributes, so the flake count, sizes,
        // speeds, alpha and angle are fixed.
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
        Snowflake.Params params = new Snowflake.Params();
        params.parentWidth = w;
        params.parentHeight = h;
        params.sizeMin = Math.max(1, Math.round(2 * density));
        params.sizeMax = Math.max(params.sizeMin, Math.round(8 * density));
        params.speedMin = Math.max(1, Math.round(2 * density));
        params.speedMax = Math.max(params.speedMin, Math.round(8 * density));
        Snowflake[] flakes = new Snowflake[SNOWFLAKES_NUM];
        for (int n = 0; n < flakes.length; n++) {
            flakes[n] = new Snowflake(random, params);
        }
        G = flakes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Snowflake[] flakes = G;
        if (flakes == null) {
            return;
        }
        boolean falling = false;
        for (Snowflake flake : flakes) {
            if (flake.isStillFalling()) {
                falling = true;
                flake.draw(canvas, paint);
                // Flakes move during drawing here, whereas the library moves them on a separate
                // updater thread.
                flake.update();
            }
        }
        if (falling) {
            postInvalidateOnAnimation();
        } else {
            setVisibility(GONE);
        }
    }
}
