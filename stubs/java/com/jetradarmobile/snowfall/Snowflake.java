// Stand-in for com.jetradarmobile.snowfall.Snowflake: one falling flake of a SnowfallView. While
// its recycle flag (i, as the code names it) is set, a flake that leaves the bottom
// starts again at the top; otherwise it stops below the view.
package com.jetradarmobile.snowfall;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Snowflake {

    /** Whether the flake starts again at the top after leaving the bottom (shouldRecycleFalling). */
    public boolean i = true;

    private final Random random;
    private final Params params;
    private double x;
    private double y;
    private double speedX;
    private double speedY;
    private int size;
    private int alpha;
    private boolean stopped;

    Snowflake(Random random, Params params) {
        this.random = random;
        this.params = params;
        reset(random.nextInt(Math.max(1, params.parentHeight)));
    }

    /** Picks a new size, speed, angle and alpha, and puts the flake at height {@code positionY}. */
    private void reset(double positionY) {
        size = params.sizeMin + random.nextInt(params.sizeMax - params.sizeMin + 1);
        alpha = params.alphaMin + random.nextInt(params.alphaMax - params.alphaMin + 1);
        double speed = params.speedMin + random.nextDouble() * (params.speedMax - params.speedMin)
                * size / params.sizeMax;
        double angle = Math.toRadians((random.nextDouble() * 2 - 1) * params.angleMax);
        speedX = speed * Math.sin(angle);
        speedY = speed * Math.cos(angle);
        x = random.nextInt(Math.max(1, params.parentWidth));
        y = positionY;
    }

    boolean isStillFalling() {
        return i || (y > 0 && y < params.parentHeight);
    }

    void update() {
        x += speedX;
        y += speedY;
        if (y > params.parentHeight) {
            if (i) {
                if (stopped) {
                    stopped = false;
                    reset(random.nextInt(Math.max(1, params.parentHeight)));
                } else {
                    reset(-size);
                }
            } else {
                y = params.parentHeight + size;
                stopped = true;
            }
        }
    }

    void draw(Canvas canvas, Paint paint) {
        paint.setAlpha(alpha);
        // This stub always draws a circle, whereas the library draws the configured bitmap when
        // one is set and can fade the flake near the bottom.
        canvas.drawCircle((float) x, (float) y, size, paint);
    }

    /** Sizes in pixels, speeds in pixels per frame, angle in degrees from vertical. */
    static final class Params {
        int parentWidth;
        int parentHeight;
        int sizeMin;
        int sizeMax;
        int speedMin;
        int speedMax;
        int alphaMin = 150;
        int alphaMax = 250;
        int angleMax = 10;
    }
}
