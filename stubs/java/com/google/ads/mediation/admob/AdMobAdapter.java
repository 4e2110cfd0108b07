// Stand-in for com.google.ads.mediation.admob.AdMobAdapter: the AdMob network adapter, named in
// AdRequest.Builder.addNetworkExtrasBundle (e.g. "npa" = "1" for non-personalized ads).
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
