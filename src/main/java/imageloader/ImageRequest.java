/*
 * Collects per-request options in fields, and into then builds one Picasso request from them in a
 * single pass. Nothing is sent before into is called, so options can be set in any order.
 */
package imageloader;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One image request of {@link ImageLoader}: the target size ({@code data.resize}), crop,
 * animation, placeholder and error drawables, then {@link #into} loads it through Picasso.
 */
public final class ImageRequest {

    /** The target size; 0 keeps the image's own size. */
    public final Size data = new Size();
    /** With a target size: fill it and crop the overflow around the centre. */
    public boolean centerCrop;
    private final String url;
    private boolean noFade;
    private int placeholderResId;
    private int errorResId;

    ImageRequest(String url) {
        this.url = url;
    }

    /** Shows the image at once instead of fading it in. */
    public ImageRequest disableAnimation() {
        noFade = true;
        return this;
    }

    public ImageRequest placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public ImageRequest error(int resId) {
        errorResId = resId;
        return this;
    }

    /** Loads the image into {@code target}; {@code callback} may be null. */
    public void into(ImageView target, Callback callback) {
        RequestCreator creator = Picasso.get().load(url);
        // Resizing applies when either side is positive; Picasso keeps the aspect ratio for a side
        // given as 0, so 300 by 0 scales the image to 300 px wide.
        if (data.width > 0 || data.height > 0) {
            creator.resize(data.width, data.height);
            // Picasso's centerCrop requires a resize, so the flag is ignored when no target size
            // is set.
            if (centerCrop) {
                creator.centerCrop();
            }
        }
        if (noFade) {
            creator.noFade();
        }
        // Zero is never a valid resource id, so it means no placeholder; the error drawable
        // follows the same rule.
        if (placeholderResId != 0) {
            creator.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            creator.error(errorResId);
        }
        creator.into(target, callback);
    }

    /** Target width and height of a request. */
    public static final class Size {
        public int width;
        public int height;

        public void resize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
