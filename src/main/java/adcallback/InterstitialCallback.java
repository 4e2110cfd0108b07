package adcallback;

import ads.InterstitialLoadCallback;

/** The interstitial load callback under the name SingleStreamActivity uses. */
public final class InterstitialCallback extends InterstitialLoadCallback {
}
