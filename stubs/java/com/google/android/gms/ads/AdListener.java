// Stand-in for com.google.android.gms.ads.AdListener: told on the main thread whether a banner
// (AdView) loaded. With the stand-in only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
