// Stand-in for io.grpc.ChannelLogger; only the member the merged code calls.
package rpcapi;

import android.util.Log;

public class ChannelLogger {
    /** Logs a message; level 2 is INFO, lower levels are debug. */
    public void log(int level, String message) {
        if (level >= 2) {
            Log.i("grpc", message);
        } else {
            Log.d("grpc", message);
        }
    }
}
