// Stand-in for media3's IMediaController binder interface; only the calls the
// merged code makes.
package androidx.media3.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMediaController extends IInterface {
    /** onConnected(seq, connectionResult). */
    void c0(int seq, Bundle connectionResult) throws RemoteException;
}
