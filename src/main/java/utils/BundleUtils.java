package utils;

import bundle.BundleHelper;

/** BundleHelper under the name the single-stream screen uses. */
public final class BundleUtils extends BundleHelper {

    private BundleUtils() {
    }
}
