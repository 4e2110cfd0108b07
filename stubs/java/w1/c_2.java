// Stand-in for a media3 session static holder (w1.c_2); n tells a controller whose
// connection was refused that it is disconnected.
package w1;

import android.os.RemoteException;

public final class c_2 {
    private c_2() {
    }

    /** Sends onDisconnected to the caller; a dead caller is ignored. */
    public static void n(Object caller) {
        try {
            ((m4.j) caller).b0(0);
        } catch (RemoteException e) {
            // the controller process is gone
        }
    }
}
