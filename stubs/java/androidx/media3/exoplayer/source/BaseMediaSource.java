// Stand-in for androidx.media3.exoplayer.source.BaseMediaSource: keeps the callers of a source and
// runs its loads on a background thread, reporting results on the thread that prepared it.
package androidx.media3.exoplayer.source;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public abstract class BaseMediaSource implements MediaSource {

    /** A load that yields the source's timeline. */
    protected interface TimelineLoad {
        Timeline load() throws IOException;
    }

    private final ArrayList<MediaSourceCaller> callers = new ArrayList<>(1);
    @Nullable
    private Handler handler;
    @Nullable
    private Timeline timeline;
    @Nullable
    private IOException sourceError;
    @Nullable
    private TransferListener mediaTransferListener;
    private int loadGeneration;

    @Override
    public final void prepareSource(MediaSourceCaller caller, @Nullable TransferListener mediaTransferListener,
                                    PlayerId playerId) {
        callers.add(caller);
        if (handler == null) {
            handler = Util.createHandlerForCurrentOrMainLooper();
            this.mediaTransferListener = mediaTransferListener;
            prepareSourceInternal(mediaTransferListener);
        } else if (timeline != null || sourceError != null) {
            caller.onSourceInfoRefreshed(this, timeline != null ? timeline : Timeline.EMPTY);
        }
    }

    /** Starts loading the source; the timeline arrives through {@link #refreshSourceInfo}. */
    protected abstract void prepareSourceInternal(@Nullable TransferListener mediaTransferListener);

    protected void releaseSourceInternal() {
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (sourceError != null) {
            throw sourceError;
        }
    }

    @Override
    public final void releaseSource(MediaSourceCaller caller) {
        callers.remove(caller);
        if (callers.isEmpty()) {
            loadGeneration++;
            handler = null;
            timeline = null;
            sourceError = null;
            mediaTransferListener = null;
            releaseSourceInternal();
        }
    }

    protected final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        for (MediaSourceCaller caller : new ArrayList<>(callers)) {
            caller.onSourceInfoRefreshed(this, timeline);
        }
    }

    @Nullable
    protected final TransferListener getMediaTransferListener() {
        return mediaTransferListener;
    }

    /**
     * Runs the load on its own thread. A timeline is reported through {@link #refreshSourceInfo};
     * an error is kept for {@link #maybeThrowSourceInfoRefreshError} and the callers are told with
     * a refresh of the current timeline, so they look for it at once (the real player polls).
     */
    protected final void startLoad(String name, TimelineLoad load) {
        final Handler resultHandler = handler;
        final int generation = ++loadGeneration;
        Thread thread = new Thread(() -> {
            Timeline loaded = null;
            IOException error = null;
            try {
                loaded = load.load();
            } catch (IOException e) {
                error = e;
            } catch (RuntimeException e) {
                error = new IOException(e);
            }
            final Timeline result = loaded;
            final IOException failure = error;
            resultHandler.post(() -> {
                if (generation != loadGeneration || handler == null) {
                    return;
                }
                if (failure != null) {
                    sourceError = failure;
                    refreshSourceInfo(timeline != null ? timeline : Timeline.EMPTY);
                } else {
                    refreshSourceInfo(result);
                }
            });
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** Opens the data and reads at most maxBytes of it. */
    protected static byte[] readData(DataSource dataSource, DataSpec dataSpec, int maxBytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            dataSource.open(dataSpec);
            byte[] buffer = new byte[16 * 1024];
            while (out.size() < maxBytes) {
                int read = dataSource.read(buffer, 0, Math.min(buffer.length, maxBytes - out.size()));
                if (read == C.RESULT_END_OF_INPUT) {
                    break;
                }
                out.write(buffer, 0, read);
            }
        } finally {
            dataSource.close();
        }
        return out.toByteArray();
    }

    /** Reads a whole manifest as text. */
    protected static String readManifest(DataSource dataSource, DataSpec dataSpec) throws IOException {
        return new String(readData(dataSource, dataSpec, 8 * 1024 * 1024), StandardCharsets.UTF_8);
    }
}
