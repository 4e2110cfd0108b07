/*
 * Eagerly created, stateless singleton; each load call returns a fresh request, so options set on
 * one request never carry over to another.
 */
package imageloader;

/**
 * The app's image loader: {@code getInstance().load(url)} starts an {@link ImageRequest}, which
 * hands its options to Picasso when {@code into()} is called.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
