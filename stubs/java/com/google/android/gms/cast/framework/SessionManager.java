// Stand-in for com.google.android.gms.cast.framework.SessionManager: keeps the session listeners.
// No device is ever found, so no session starts and the listeners are never called.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {

    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();

    SessionManager() {
    }

    /**
     * This stub ignores sessionClass, which the library uses to choose the sessions each listener
     * hears about.
     */
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }
}
