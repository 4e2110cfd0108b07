/*
 * Static access to the notifications manager held by PushManager. Both methods return what
 * PushManager.getNotifications gives, and nothing is cached here.
 */
package permission;

import com.onesignal.notifications.INotificationsManager;

import push.PushManager;

/** The push service's notification manager (for the notification permission request). */
public final class PermissionManager {

    private PermissionManager() {
    }

    public static INotificationsManager getInstance() {
        return PushManager.getNotifications();
    }

    public static INotificationsManager instance() {
        return getInstance();
    }
}
