package ads;

/** The interstitial load callback under the name this screen uses; see {@link InterstitialLoadCallback}. */
public final class InterstitialLoadListener extends InterstitialLoadCallback {
}
