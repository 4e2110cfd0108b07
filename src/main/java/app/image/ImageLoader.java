/*
 * Gives the dialogs one place to reach Picasso's process-wide instance.
 */
package app.image;

import com.squareup.picasso.Picasso;

/** Entry to the image loader for the dialogs: {@code get().load(url).into(view, callback)}. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** The shared Picasso instance. */
    public static Picasso get() {
        return Picasso.get();
    }
}
