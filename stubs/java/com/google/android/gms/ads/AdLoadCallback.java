// Stand-in for com.google.android.gms.ads.AdLoadCallback: told on the main thread whether a
// full-screen ad loaded. With the stand-in only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
