// Stand-in for OneSignal's internal com.onesignal.core.internal.purchases.impl.TrackGooglePurchase
// (a_2, as merged library code names it). The stand-in has no billing service, so
// there are never purchases to report.
package com.onesignal.core.internal.purchases.impl;

public final class a_2 {

    /** The posted step that queries the store's purchases and reports new ones. */
    public static void a(a_2 tracker) {
        // No billing service: the store has no purchases, so nothing is reported.
    }
}
