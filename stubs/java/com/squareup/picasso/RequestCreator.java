// Stand-in for com.squareup.picasso.RequestCreator: collects the options of one image request
// (size, crop, placeholder, error drawable) and runs it with into().
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

public class RequestCreator {

    private final Picasso picasso;
    private final String path;
    private int targetWidth;
    private int targetHeight;
    private boolean centerCrop;
    private boolean noFade;
    private int placeholderResId;
    private int errorResId;
    private Object tag;

    RequestCreator(Picasso picasso, String path) {
        this.picasso = picasso;
        this.path = path;
    }

    /** Scales the image to exactly this size (0 for one side keeps the aspect ratio). */
    public RequestCreator resize(int targetWidth, int targetHeight) {
        if (targetWidth < 0 || targetHeight < 0 || targetWidth == 0 && targetHeight == 0) {
            throw new IllegalArgumentException("At least one dimension has to be positive number.");
        }
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    /** With resize(): scales to fill the size, then crops the overflow around the centre. */
    public RequestCreator centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Shows the image at once instead of fading it in. */
    public RequestCreator noFade() {
        noFade = true;
        return this;
    }

    public RequestCreator placeholder(int placeholderResId) {
        if (placeholderResId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        this.placeholderResId = placeholderResId;
        return this;
    }

    public RequestCreator error(int errorResId) {
        if (errorResId == 0) {
            throw new IllegalArgumentException("Error image resource invalid.");
        }
        this.errorResId = errorResId;
        return this;
    }

    /** A tag for Picasso.cancelTag(). */
    public RequestCreator tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void into(ImageView target) {
        into(target, null);
    }

    /**
     * Loads the image into {@code target}; must be called on the main thread. The placeholder is
     * shown meanwhile; on failure the error drawable (if any) is shown. {@code callback} may be
     * null.
     */
    public void into(ImageView target, Callback callback) {
        // Runs on any thread without a check, unlike Picasso's into(), which throws when called
        // off the main thread or with a null target.
        if (centerCrop && targetWidth == 0 && targetHeight == 0) {
            throw new IllegalStateException("Center crop requires calling resize with positive width and height.");
        }
        picasso.cancelRequest(target);
        String key = path + "\n" + targetWidth + "x" + targetHeight + (centerCrop ? " crop" : "");
        Bitmap cached = picasso.cache.get(key);
        if (cached != null) {
            target.setImageBitmap(cached);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        } else {
            target.setImageDrawable(null);
        }
        Action action = new Action(tag);
        picasso.targets.put(target, action);
        Context context = target.getContext().getApplicationContext();
        picasso.executor.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = decode(context);
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = bitmap;
            Exception failure = error;
            picasso.mainHandler.post(() -> {
                if (action.cancelled || picasso.targets.get(target) != action) {
                    return;
                }
                picasso.targets.remove(target);
                if (result != null) {
                    picasso.cache.put(key, result);
                    target.setImageBitmap(result);
                    // Fades the whole view in from transparent and leaves its alpha changed,
                    // unlike Picasso, which cross-fades from the placeholder inside its own
                    // drawable and never touches the view's alpha.
                    if (!noFade) {
                        target.setAlpha(0f);
                        target.animate().alpha(1f).setDuration(200);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (errorResId != 0) {
                        target.setImageResource(errorResId);
                    }
                    if (callback != null) {
                        callback.onError(failure);
                    }
                }
            });
        });
    }

    /** Fetches and decodes the image, then applies resize/centerCrop. Runs on a worker thread. */
    private Bitmap decode(Context context) throws IOException {
        // A null or blank path fails here, on the worker, with the error drawable and onError. In
        // Picasso, load() throws at once for a blank path, and a null path only shows the
        // placeholder, with no callback.
        if (path == null || path.trim().isEmpty()) {
            throw new IOException("Path must not be empty.");
        }
        byte[] data;
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            try (Response response = picasso.client.newCall(new Request.Builder().url(path).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + path);
                }
                data = response.body().bytes();
            }
        } else {
            if (scheme == null) {
                uri = Uri.fromFile(new java.io.File(path));
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("Cannot open " + path);
                }
                data = readAll(in);
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (targetWidth > 0 || targetHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image from " + path);
        }
        return transform(bitmap);
    }

    /** Largest power of two that keeps the decoded image at least as big as the target size. */
    private int sampleSize(int width, int height) {
        int sample = 1;
        while ((targetWidth == 0 || width / (sample * 2) >= targetWidth)
                && (targetHeight == 0 || height / (sample * 2) >= targetHeight)
                && width / (sample * 2) > 0 && height / (sample * 2) > 0) {
            sample *= 2;
        }
        return sample;
    }

    private Bitmap transform(Bitmap source) {
        if (targetWidth == 0 && targetHeight == 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int outWidth = targetWidth != 0 ? targetWidth : Math.round(width * (targetHeight / (float) height));
        int outHeight = targetHeight != 0 ? targetHeight : Math.round(height * (targetWidth / (float) width));
        int x = 0;
        int y = 0;
        int cropWidth = width;
        int cropHeight = height;
        if (centerCrop) {
            float scale = Math.max(outWidth / (float) width, outHeight / (float) height);
            cropWidth = Math.min(width, Math.round(outWidth / scale));
            cropHeight = Math.min(height, Math.round(outHeight / scale));
            x = (width - cropWidth) / 2;
            y = (height - cropHeight) / 2;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(outWidth / (float) cropWidth, outHeight / (float) cropHeight);
        Bitmap result = Bitmap.createBitmap(source, x, y, cropWidth, cropHeight, matrix, true);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One running request: cancelled when the view gets another request or its tag is cancelled. */
    static final class Action {
        final Object tag;
        volatile boolean cancelled;

        Action(Object tag) {
            this.tag = tag;
        }
    }
}
