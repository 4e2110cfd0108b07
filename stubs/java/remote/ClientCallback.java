// Stand-in for media3's IMediaSession controller callback; only the member the merged code calls.
package remote;

import android.os.RemoteException;

public interface ClientCallback {
    void onResult(int sequence) throws RemoteException;
}
