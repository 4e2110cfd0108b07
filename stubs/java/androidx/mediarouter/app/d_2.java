// Stand-in for androidx.mediarouter.app.d_2: a few main-thread Handlers merged into one class
// parked in this package. Mode 10 is the download ProgressTracker's: it replays on the main
// thread the progress a worker thread reported (what 1 = started, 2 = progress, 3 = finished).
package androidx.mediarouter.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.listeners.ProgressTracker;
import house.play.activity.DownloadService;

public final class d_2 extends Handler {
    public final Object target;
    public final int mode;

    public d_2(Object target, Looper looper, int mode) {
        super(looper);
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg) {
        ProgressTracker tracker = (ProgressTracker) target;
        switch (msg.what) {
            case 1: {
                // Started: the same "what 0" the tracker sends the service from the main thread.
                Handler service = ((DownloadService) tracker.target).progressHandler;
                Message start = service.obtainMessage();
                start.what = 0;
                service.sendMessage(start);
                return;
            }
            case 2:
                tracker.sendPercent(msg.getData().getFloat("percent"));
                return;
            default:
                // Finished (3): the download callback itself reports completion to the service.
                return;
        }
    }
}
