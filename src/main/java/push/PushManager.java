/*
 * Gives static access to OneSignal's notifications manager. The private constructor keeps the
 * class from being instantiated.
 */
package push;

import com.onesignal.OneSignal;
import com.onesignal.notifications.INotificationsManager;

/** The app's entry to push notifications (OneSignal). */
public final class PushManager {

    private PushManager() {
    }

    public static INotificationsManager getNotifications() {
        return OneSignal.getNotifications();
    }
}
