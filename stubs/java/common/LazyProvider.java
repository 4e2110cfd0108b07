// Stand-in for media3's CacheBitmapLoader under the first commit's name common.LazyProvider: the
// media session's artwork loader, which keeps the last bitmap of the loader it wraps. The stand-in
// session shows no artwork, so it only holds that loader.
package common;

public final class LazyProvider {

    /** The wrapped loader (a datasource.ActivityProvider, media3's DataSourceBitmapLoader). */
    public final Object bitmapLoader;

    public LazyProvider(Object bitmapLoader) {
        this.bitmapLoader = bitmapLoader;
    }
}
