// Stand-in for the remote caller of a media3 session connect request (m4.j).
package m4;

import android.os.IInterface;
import android.os.RemoteException;

public interface j extends IInterface {
    /** onDisconnected(seq). */
    void b0(int seq) throws RemoteException;
}
