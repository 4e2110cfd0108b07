// Stand-in for media3's HandlerWrapper under the first commit's name media.LooperHandler.
package media;

import android.os.Handler;

public final class LooperHandler {

    public final Handler handler;

    public LooperHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
