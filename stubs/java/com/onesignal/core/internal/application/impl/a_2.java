// Stand-in for OneSignal's internal com.onesignal.core.internal.application.impl.ApplicationService
// (a_2, as merged library code names it): only the posted step that wakes a thread
// waiting for the app's activity to be ready.
package com.onesignal.core.internal.application.impl;

import com.onesignal.common.threading.Waiter;

public final class a_2 {

    private a_2() {
    }

    public static void b(Waiter waiter) {
        waiter.wake();
    }
}
