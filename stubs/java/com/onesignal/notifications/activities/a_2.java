// Stand-in for OneSignal's internal notification-opened activity base
// (com.onesignal.notifications.activities.NotificationOpenedActivityBase, here a_2): the
// activity a tapped notification starts; it hands the tap on and finishes.
package com.onesignal.notifications.activities;

import android.app.Activity;

public abstract class a_2 extends Activity {
}
