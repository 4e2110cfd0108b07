package ads;

/** The rewarded-ad load callback under the name this screen uses; see {@link RewardedLoadCallback}. */
public final class RewardLoadCallback extends RewardedLoadCallback {
}
