// Stand-in for com.onesignal.OneSignal: push notifications. The stand-in has no push service: no
// permission is requested or granted and no notification ever arrives.
package com.onesignal;

import com.onesignal.notifications.INotificationsManager;

import kotlin.coroutines.Continuation;

public final class OneSignal {

    private static final INotificationsManager NOTIFICATIONS = new INotificationsManager() {
        @Override
        public Object requestPermission(boolean fallbackToSettings, Continuation<? super Boolean> continuation) {
            return Boolean.FALSE;
        }
    };

    private OneSignal() {
    }

    public static INotificationsManager getNotifications() {
        return NOTIFICATIONS;
    }
}
