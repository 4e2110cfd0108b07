/*
 * Starts the Google Mobile Ads SDK for the given activity. The constructor only stores the
 * activity, so callers must call start() before requesting ads.
 */
package setup;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/** Phone and tablet start-up of a home screen: the ads SDK is started before ads are requested. */
public final class MobileSetup {

    public final Activity activity;

    public MobileSetup(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        MobileAds.initialize(activity);
    }
}
