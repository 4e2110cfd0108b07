// Stand-in for com.google.android.gms.ads.LoadAdError: why an ad request failed to load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
