// Stand-in for com.onesignal.notifications.INotificationsManager: the push-notification side of
// OneSignal. requestPermission is a Kotlin suspend function, seen from Java with a Continuation.
package com.onesignal.notifications;

import kotlin.coroutines.Continuation;

public interface INotificationsManager {

    /**
     * Asks for the notification permission; the result is whether it is granted. Returns the
     * result directly (never suspends), so the continuation is not called.
     */
    Object requestPermission(boolean fallbackToSettings, Continuation<? super Boolean> continuation);
}
