package adcallback;

import ads.RewardedLoadCallback;

/** The rewarded-ad load callback under the name SingleStreamActivity uses. */
public final class RewardedCallback extends RewardedLoadCallback {
}
