// Stand-in for com.google.android.gms.ads.AdRequest: the parameters of one ad request (extras per
// network adapter). The Mobile Ads stand-in never fills a request.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Stored but never read: this stub has no getNetworkExtrasBundle, unlike the Mobile Ads
     * AdRequest.
     */
    private final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras;

    AdRequest(Builder builder) {
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static class Builder {

        private final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
