// Stand-in for androidx.media3.exoplayer.upstream.BandwidthMeter: estimates the available bandwidth.
package androidx.media3.exoplayer.upstream;

import androidx.annotation.Nullable;
import androidx.media3.datasource.TransferListener;

public interface BandwidthMeter {

    /** Returns the estimated bitrate in bits per second. */
    long getBitrateEstimate();

    @Nullable
    TransferListener getTransferListener();
}
