// Stand-in for media3's MediaControllerImplBase.RemoteSessionTask.
package remote;

import android.os.RemoteException;

public interface ClientTask {
    void execute(ClientCallback callback, int sequence) throws RemoteException;
}
