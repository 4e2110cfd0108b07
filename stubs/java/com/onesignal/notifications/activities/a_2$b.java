// Stand-in for the step NotificationOpenedActivityBase posts once the tap has been processed
// (a_2$b, as merged library code names it): it finishes the activity.
package com.onesignal.notifications.activities;

public final class a_2$b {

    private a_2$b() {
    }

    public static void a(a_2 activity) {
        activity.finish();
    }
}
