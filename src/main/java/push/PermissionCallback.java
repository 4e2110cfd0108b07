/*
 * Lets Java code hand a Kotlin continuation to a suspending permission request. It runs with an
 * empty coroutine context and only logs the outcome.
 */
package push;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Receives the answer of a notification-permission request; the screen goes on either way. */
public final class PermissionCallback implements Continuation<Boolean> {

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        // Only logging happens, so neither a denial nor a failure stops the caller.
        Log.d("Push", "Notification permission granted: " + result);
    }
}
