/*
 * Reports download progress to DownloadService and also implements Media3's MediaClock using the
 * same fields. onProgress posts a start message once, then progress updates throttled to one per
 * 100 ms unless the transfer is complete, and then a completion message. Off the main thread these
 * go through a lazily created handler on the main looper; on the main thread they go straight to
 * the service's progressHandler. The clock methods read and write the same started,
 * positionOffset, lastRealtime and target fields.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.media3.exoplayer.MediaClock;
import androidx.mediarouter.app.d_2;

import house.play.activity.DownloadService;

public final class ProgressTracker implements MediaClock {

    /**
     * Holds either the DownloadService for progress reporting or the playback parameters for the
     * clock; each use casts it to the type it expects.
     */
    public Object target;

    public Object handler;

    public boolean started;
    public long positionOffset;
    public long lastRealtime;

    /**
     * Creates the main-looper handler once, with a second check inside a lock on the class object,
     * a lock shared by all instances.
     */
    public void ensureHandler() {
        if (handler != null) {
            return;
        }
        synchronized (ProgressTracker.class) {
            if (handler == null) {
                handler = new d_2(this, Looper.getMainLooper(), 10);
            }
        }
    }

    public void onProgress(long totalBytes, long currentBytes, float downloadSpeed) {
        Message msg;
        // The first call sends a start message. On the main thread that is what 0 to the service.
        // Otherwise it is what 1, carrying currentBytes under "totalBytes", through the handler.
        if (!started) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Handler handler = ((DownloadService) target).progressHandler;
                msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            } else {
                ensureHandler();
                msg = ((d_2) handler).obtainMessage();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("totalBytes", currentBytes);
                msg.setData(bundle);
                ((d_2) handler).sendMessage(msg);
            }
            started = true;
        }
        // All three values at -1 is forwarded as -1 at once, skipping the throttle.
        if (totalBytes == -1L && currentBytes == -1L && downloadSpeed == -1f) {
            sendProgress(-1, -1, -1f, -1f);
            return;
        }

        long currentTime = System.currentTimeMillis();
        long diff = currentTime - positionOffset;

        // Updates go out at most once per 100 ms, unless totalBytes equals currentBytes or
        // downloadSpeed reaches 1. For example, calls 40 ms apart at 10 of 100 bytes send only the
        // first.
        if (diff >= 100 || totalBytes == currentBytes || downloadSpeed >= 1f) {
            if (diff == 0) {
                diff += 1; // can't divide by zero
            }
            // The division is done on longs before the result becomes a float. For example, 5000
            // more bytes over 200 ms gives 25.0.
            float speed = (totalBytes - lastRealtime) / diff;
            sendProgress(totalBytes, currentBytes, downloadSpeed, speed);

            positionOffset = System.currentTimeMillis();
            lastRealtime = totalBytes;
        }
        // The completion message (what 3) is posted only from a background thread; on the main
        // thread none is sent.
        if ((totalBytes == currentBytes || downloadSpeed >= 1f) && Looper.myLooper() != Looper.getMainLooper()) {
            ensureHandler();
            msg = ((d_2) handler).obtainMessage();
            msg.what = 3;
            ((d_2) handler).sendMessage(msg);
        }
    }

    public void sendProgress(long totalBytes, long currentBytes, float downloadSpeed, float speed) {
        // On the main thread only the percentage is delivered; off it, all four values travel in
        // one what 2 message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sendPercent(downloadSpeed);
        } else {
            ensureHandler();
            Message msg = ((d_2) handler).obtainMessage();
            msg.what = 2;
            Bundle bundle = new Bundle();
            bundle.putLong("numBytes", totalBytes);
            bundle.putLong("totalBytes", currentBytes);
            bundle.putFloat("percent", downloadSpeed);
            bundle.putFloat("speed", speed);
            msg.setData(bundle);
            ((d_2) handler).sendMessage(msg);
        }
    }

    /**
     * The percent reaches the service as a truncated whole-number string, so 0.456 becomes "45".
     * Nothing is sent unless the service's isCancelled is exactly FALSE, which also rules out
     * null.
     */
    public void sendPercent(float speed) {
        if (Boolean.FALSE.equals(((DownloadService) target).isCancelled)) {
            Handler handle = ((DownloadService) target).progressHandler;
            Message message = handle.obtainMessage();
            message.what = 1;
            message.obj = (int) (speed * 100) + "";
            handle.sendMessage(message);
        }
    }

    /**
     * Rebases the clock: stores the position and, if started, measures elapsed time from now.
     */
    public void setPositionOffset(long positionUs) {
        positionOffset = positionUs;
        if (started) {
            lastRealtime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Records the start time and marks the clock running; later calls have no effect.
     */
    public void start() {
        if (!started) {
            this.lastRealtime = SystemClock.elapsedRealtime();
            this.started = true;
        }
    }

    @Override
    public v1.o0_2 getPlaybackParameters() {
        return (v1.o0_2) target;
    }

    @Override
    public void setPlaybackParameters(v1.o0_2 playbackParameters) {
        // Before new parameters are stored, the current position is folded into the offset, so
        // time already elapsed keeps the old scaling.
        if (started) {
            setPositionOffset(getPositionUs());
        }
        this.target = playbackParameters;
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }

    @Override
    public long getPositionUs() {
        // When not started the result is just the offset; otherwise elapsed time since
        // lastRealtime is converted as below and added.
        long positionUs = positionOffset;
        if (started) {
            long realtimeDiff = SystemClock.elapsedRealtime() - lastRealtime;
            v1.o0_2 playbackParameters = (v1.o0_2) target;
            // elapsed time is scaled by the playback speed unless it is normal speed
            positionUs = (playbackParameters.a == 1.0F ? y1.y_2.Q(realtimeDiff) : realtimeDiff * playbackParameters.c) + positionUs;
        }
        return positionUs;
    }
}
