/*
 * Builds a new Bundle holding one string entry on each call.
 */
package bundle;

import android.os.Bundle;

/** One-entry Bundles, e.g. the ad request extra ("npa", "1") for non-personalised ads. */
public class BundleHelper {

    protected BundleHelper() {
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Does the same as createBundle under a second name.
     */
    public static Bundle create(String key, String value) {
        return createBundle(key, value);
    }
}
