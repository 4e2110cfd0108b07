// Stand-in for media3's IMediaController binder interface (R8 name m4.i_2); only the calls the
// merged code makes.
package m4;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface i_2 extends IInterface {
    /** onConnected(seq, connectionResult). */
    void c0(int seq, Bundle connectionResult) throws RemoteException;
}
