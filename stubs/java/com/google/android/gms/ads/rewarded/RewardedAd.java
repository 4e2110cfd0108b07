// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd: a full-screen ad that grants a
// reward. load() never gets one: it always reports onAdFailedToLoad (no fill) on the main thread,
// so no RewardedAd instance ever exists.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }
}
