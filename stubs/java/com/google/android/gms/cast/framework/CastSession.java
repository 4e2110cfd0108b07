// Stand-in for com.google.android.gms.cast.framework.CastSession: a session with a cast device.
// No device is ever found, so no CastSession is ever started or connected.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {

    CastSession() {
    }

    /** The media control of the device; null while not connected, which the stand-in never is. */
    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}
