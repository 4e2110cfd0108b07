// Stand-in for com.google.android.gms.cast.framework.Session: a connection to a cast device.
// The stand-in never connects to one.
package com.google.android.gms.cast.framework;

public abstract class Session {

    Session() {
    }

    public boolean isConnected() {
        return false;
    }
}
