// Stand-in for media3's SystemHandlerWrapper; only the field the merged code reads.
package eventutil;

import android.os.Handler;

public final class ClockHandler {
    public final Handler handler;

    public ClockHandler(Handler handler) {
        this.handler = handler;
    }
}
