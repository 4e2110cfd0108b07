// Stand-in for com.google.android.gms.ads.mediation.MediationExtrasReceiver: marks an ad network
// adapter that takes extra request parameters.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
