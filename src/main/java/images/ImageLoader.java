/*
 * Eager, stateless singleton; every load starts a new, independent request, so a width or height
 * set for one image never reaches another.
 */
package images;

/**
 * Image loader of the themed home screens: {@code getInstance().load(url)} starts an
 * {@link ImageRequest} that Picasso runs on {@code into()}.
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
