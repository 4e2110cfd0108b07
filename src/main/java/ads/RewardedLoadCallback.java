/*
 * Stores each loaded rewarded ad in the shared static AdsHelper field, replacing any earlier one.
 * A failed load sets the field to null and logs the SDK's error message under the "Ads" tag. The
 * subclasses only rename this class.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Keeps the loaded rewarded ad in {@link AdsHelper#rewardedAd}; a failed load clears it. */
public class RewardedLoadCallback extends RewardedAdLoadCallback {

    @Override
    public void onAdLoaded(RewardedAd ad) {
        AdsHelper.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdsHelper.rewardedAd = null;
        Log.d("Ads", "Rewarded ad not loaded: " + error.getMessage());
    }
}
