// Stand-in for androidx.palette.graphics.Palette: finds the dominant colour of a bitmap (the most
// common colour after reducing each channel to 5 bits, on a copy scaled down to about 112x112).
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class Palette {

    /** Told on the main thread when an asynchronous generate() has finished. */
    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    /** The dominant colour, or null when the bitmap had no opaque pixels. */
    private final Integer dominantColor;

    private Palette(Integer dominantColor) {
        this.dominantColor = dominantColor;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    /** The most common colour of the image, or {@code defaultColor} if there is none. */
    public int getDominantColor(int defaultColor) {
        return dominantColor != null ? dominantColor : defaultColor;
    }

    public static final class Builder {

        private static final int MAX_AREA = 112 * 112;

        private final Bitmap bitmap;

        public Builder(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.bitmap = bitmap;
        }

        /** Computes the palette on the calling thread. */
        public Palette generate() {
            Bitmap scaled = bitmap;
            int area = bitmap.getWidth() * bitmap.getHeight();
            if (area > MAX_AREA) {
                double scale = Math.sqrt(MAX_AREA / (double) area);
                scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), false);
            }
            int[] pixels = new int[scaled.getWidth() * scaled.getHeight()];
            scaled.getPixels(pixels, 0, scaled.getWidth(), 0, 0, scaled.getWidth(), scaled.getHeight());
            if (scaled != bitmap) {
                scaled.recycle();
            }
            // Each 5-bit colour is its own bucket here, and the winner is the single most common
            // one. Androidx first merges these colours into at most 16 boxes by median cut and by
            // default drops near-black and near-white colours, so it can pick another colour.
            Map<Integer, int[]> buckets = new HashMap<>();
            int[] best = null;
            for (int pixel : pixels) {
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int key = (Color.red(pixel) >> 3) << 10 | (Color.green(pixel) >> 3) << 5 | Color.blue(pixel) >> 3;
                int[] bucket = buckets.get(key);
                if (bucket == null) {
                    bucket = new int[4];
                    buckets.put(key, bucket);
                }
                bucket[0]++;
                bucket[1] += Color.red(pixel);
                bucket[2] += Color.green(pixel);
                bucket[3] += Color.blue(pixel);
                if (best == null || bucket[0] > best[0]) {
                    best = bucket;
                }
            }
            if (best == null) {
                return new Palette(null);
            }
            return new Palette(Color.rgb(best[1] / best[0], best[2] / best[0], best[3] / best[0]));
        }

        /** Computes the palette on a background thread and hands it to {@code listener}. */
        public void generate(PaletteAsyncListener listener) {
            // The work runs on a plain thread here and nothing is returned. Androidx's
            // generate(listener) returns the AsyncTask it starts.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Palette palette = generate();
                main.post(() -> listener.onGenerated(palette));
            }, "Palette").start();
        }
    }
}
