/*
 * Decides whether a tap on a list or details item shows an interstitial first. refreshItem takes
 * the ad shared in AdsHelper.interstitialAd, clears that slot and shows the ad, then runs the
 * screen's open action when the ad closes or fails to show. Each constructor fixes the open
 * action, taken from a category handler or an episode listener. showBanner is independent of the
 * gate and only manages an AdView inside the given container.
 */
package manager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.function.IntConsumer;

import ads.AdsHelper;
import androidx.nemosofts.utils.DeviceUtils;
import app.listeners.CategoryClickHandler;
import app.listeners.SeriesEpisodeSelectListener;

/**
 * Ad gate of the list and details screens. A tap goes through {@link #refreshItem}: when an
 * interstitial has been loaded it is shown first and the open action runs once it closes;
 * otherwise the open action runs at once. Also puts the banner on the details pages.
 */
public final class AdManager {

    private final Activity activity;
    /** Opens the item at a position; null when the screen only shows a banner. */
    private final IntConsumer openAction;

    public AdManager(Activity activity) {
        this.activity = activity;
        this.openAction = null;
    }

    /** Categories: the gate opens the tapped category's EPG. */
    public AdManager(Activity activity, CategoryClickHandler handler) {
        this.activity = activity;
        this.openAction = handler::openCategory;
    }

    /** Series details: the gate plays the tapped episode. */
    public AdManager(Activity activity, SeriesEpisodeSelectListener listener) {
        this.activity = activity;
        this.openAction = listener::onSelect;
    }

    /**
     * With no ad loaded the item opens at once, so an ad that has not loaded never blocks opening.
     */
    public void refreshItem(int position) {
        InterstitialAd ad = AdsHelper.interstitialAd;
        if (ad == null) {
            openAction.accept(position);
            return;
        }
        // An interstitial is shown once; the next tap needs a newly loaded one.
        AdsHelper.interstitialAd = null;
        // Both endings run the open action, so the tap leads to the item exactly once, whether the
        // ad was watched or could not be shown.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                openAction.accept(position);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                openAction.accept(position);
            }
        });
        ad.show(activity);
    }

    /**
     * Shows a banner in {@code container} when {@code enabled} and not on a TV box. The container
     * is visible only while a banner has loaded.
     */
    public void showBanner(LinearLayout container, Boolean enabled) {
        // Hidden first, so a disabled banner, a TV box or a failed load all leave the container
        // collapsed.
        container.setVisibility(View.GONE);
        // Boolean.TRUE.equals treats a null enabled flag as off and a null TV-box answer as not a
        // TV box.
        if (!Boolean.TRUE.equals(enabled) || Boolean.TRUE.equals(DeviceUtils.isTvBox(activity))) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                container.setVisibility(View.GONE);
            }
        });
        // Old views are cleared, so repeated calls hold one banner and not a stack of them.
        container.removeAllViews();
        container.addView(adView);
        // The request is sent only after the listener is set and the view added, so onAdLoaded
        // always has the container to reveal.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
