/*
 * Stores an optional width and height and turns them into a single Picasso request only when into
 * is called.
 */
package images;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** One image request: an optional target width and height, then {@link #into}. */
public final class ImageRequest {

    private final String url;
    private int width;
    private int height;

    ImageRequest(String url) {
        this.url = url;
    }

    public ImageRequest width(int width) {
        this.width = width;
        return this;
    }

    public ImageRequest height(int height) {
        this.height = height;
        return this;
    }

    /** Loads the image, scaled to the width and height when set; {@code callback} may be null. */
    public void into(ImageView target, Callback callback) {
        RequestCreator creator = Picasso.get().load(url);
        // Both sizes default to 0, so with none set the image loads at its own size; setting only
        // one side keeps the aspect ratio, since Picasso treats a 0 side that way.
        if (width > 0 || height > 0) {
            creator.resize(width, height);
        }
        creator.into(target, callback);
    }
}
