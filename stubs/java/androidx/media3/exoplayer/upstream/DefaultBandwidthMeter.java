// Stand-in for androidx.media3.exoplayer.upstream.DefaultBandwidthMeter: estimates bandwidth from
// the network transfers it is told about, starting from an initial estimate.
package androidx.media3.exoplayer.upstream;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.util.Map;

public final class DefaultBandwidthMeter implements TransferListener {

    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

    private long bitrateEstimate;
    private long transferStartMs;
    private long bytesTransferred;

    /**
     * Private in media3 (reached through its Builder); the first commit's player screens call it with
     * their own initial estimates per network type (0 is the unknown type; other entries are unset).
     */
    public DefaultBandwidthMeter(@Nullable Context context, Map<Integer, Long> initialBitrateEstimates) {
        Long initial = initialBitrateEstimates.get(0);
        bitrateEstimate = initial != null && initial > 0 ? initial : DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }

    /** The estimated bitrate in bits per second. */
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (isNetwork) {
            transferStartMs = SystemClock.elapsedRealtime();
            bytesTransferred = 0;
        }
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) {
        if (isNetwork) {
            bytesTransferred += bytes;
        }
    }

    /** The transfer's bytes over its time give the new estimate. */
    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        long elapsedMs = SystemClock.elapsedRealtime() - transferStartMs;
        if (isNetwork && elapsedMs > 0 && bytesTransferred > 0) {
            // Each network transfer replaces the estimate with its own rate: 500,000 bytes in
            // 2,000 ms gives 500,000 × 8000 / 2000 = 2,000,000 bit/s. media3 instead folds
            // transfers into a sliding percentile over past samples.
            bitrateEstimate = bytesTransferred * 8000 / elapsedMs;
        }
    }
}
