/*
 * Stores each loaded interstitial in the shared static AdsHelper field, replacing any earlier one.
 * A failed load sets the field to null and logs the SDK's error message under the "Ads" tag. The
 * subclasses only rename this class.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps the loaded interstitial in {@link AdsHelper#interstitialAd}; a failed load clears it. */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdsHelper.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdsHelper.interstitialAd = null;
        Log.d("Ads", "Interstitial not loaded: " + error.getMessage());
    }
}
