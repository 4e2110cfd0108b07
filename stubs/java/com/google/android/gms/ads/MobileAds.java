// Stand-in for com.google.android.gms.ads.MobileAds: SDK start-up. Nothing to start: the stand-in
// never serves ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /** Starts the SDK; the stand-in has no ad network to contact. */
    public static void initialize(Context context) {
    }
}
