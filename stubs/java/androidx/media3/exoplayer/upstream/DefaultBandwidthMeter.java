// Stand-in for androidx.media3.exoplayer.upstream.DefaultBandwidthMeter: estimates bandwidth from
// the network transfers it is told about, starting from an initial estimate per network type.
package androidx.media3.exoplayer.upstream;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.util.HashMap;
import java.util.Map;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;
    /** C.NETWORK_TYPE_UNKNOWN: the key of the estimate used when the network type is not known. */
    private static final int NETWORK_TYPE_UNKNOWN = 0;
    /** Transfers shorter than this are not used for an estimate. */
    private static final long ELAPSED_MILLIS_FOR_ESTIMATE = 2000;
    private static final long BYTES_TRANSFERRED_FOR_ESTIMATE = 512 * 1024;

    public static final class Builder {
        @Nullable
        private final Context context;
        private final Map<Integer, Long> initialBitrateEstimates = new HashMap<>();

        public Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder setInitialBitrateEstimate(long initialBitrateEstimate) {
            initialBitrateEstimates.put(NETWORK_TYPE_UNKNOWN, initialBitrateEstimate);
            return this;
        }

        public Builder setInitialBitrateEstimate(int networkType, long initialBitrateEstimate) {
            initialBitrateEstimates.put(networkType, initialBitrateEstimate);
            return this;
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter(context, initialBitrateEstimates);
        }
    }

    private final Map<Integer, Long> initialBitrateEstimates;
    private long bitrateEstimate;
    private int streamCount;
    private long sampleStartTimeMs;
    private long sampleBytesTransferred;
    private long totalElapsedTimeMs;
    private long totalBytesTransferred;

    /**
     * Private in media3 (reached through the Builder); the first commit's player screens call it
     * with their own initial estimates per network type (C.TIME_UNSET entries mean "none").
     */
    public DefaultBandwidthMeter(@Nullable Context context, Map<Integer, Long> initialBitrateEstimates) {
        this.initialBitrateEstimates = new HashMap<>(initialBitrateEstimates);
        Long initial = this.initialBitrateEstimates.get(NETWORK_TYPE_UNKNOWN);
        bitrateEstimate = initial != null && initial > 0 ? initial : DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) {
            return;
        }
        if (streamCount == 0) {
            sampleStartTimeMs = SystemClock.elapsedRealtime();
        }
        streamCount++;
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        if (isNetwork) {
            sampleBytesTransferred += bytesTransferred;
        }
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork || streamCount == 0) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        long sampleElapsedTimeMs = nowMs - sampleStartTimeMs;
        totalElapsedTimeMs += sampleElapsedTimeMs;
        totalBytesTransferred += sampleBytesTransferred;
        if (sampleElapsedTimeMs > 0 && (totalElapsedTimeMs >= ELAPSED_MILLIS_FOR_ESTIMATE
                || totalBytesTransferred >= BYTES_TRANSFERRED_FOR_ESTIMATE)) {
            bitrateEstimate = totalBytesTransferred * 8000 / Math.max(1, totalElapsedTimeMs);
        }
        streamCount--;
        if (streamCount > 0) {
            sampleStartTimeMs = nowMs;
        }
        sampleBytesTransferred = 0;
    }
}
