/*
 * Keeps the full-screen ads in two static fields shared by the whole app. The load callbacks write
 * them and screens read them, so a value lasts until a later load or failure replaces it. show()
 * only starts the Mobile Ads SDK, using the application context rather than the activity itself.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Mobile Ads set-up of a home screen, and the full-screen ads the load callbacks have loaded so
 * far (null while none is ready).
 */
public final class AdsHelper {

    /** Set by the interstitial load callbacks; the ad gate (manager.AdManager) shows it once. */
    public static InterstitialAd interstitialAd;
    /** Set by the rewarded load callbacks. */
    public static RewardedAd rewardedAd;

    private final Activity activity;

    public AdsHelper(Activity activity) {
        this.activity = activity;
    }

    /** Starts the Mobile Ads SDK before the screen requests its ads. */
    public void show() {
        MobileAds.initialize(activity.getApplicationContext());
    }
}
