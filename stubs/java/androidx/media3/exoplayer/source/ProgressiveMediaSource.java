// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaSource: a single media file or
// stream. Preparing opens its data and reads the start of it; the duration is known when an MP4
// header says it, otherwise it stays unset (as for a live stream).
package androidx.media3.exoplayer.source;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;

import java.util.concurrent.Executor;

public class ProgressiveMediaSource extends BaseMediaSource {

    public static final int DEFAULT_LOADING_CHECK_INTERVAL_BYTES = 1024 * 1024;
    /** How much of the start of the data is read to find the duration. */
    private static final int SNIFF_BYTES = 512 * 1024;

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory;
        private DrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        private LoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        private int continueLoadingCheckIntervalBytes = DEFAULT_LOADING_CHECK_INTERVAL_BYTES;

        public Factory(DataSource.Factory dataSourceFactory) {
            this(dataSourceFactory, new DefaultExtractorsFactory());
        }

        public Factory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
            this(dataSourceFactory, playerId -> new BundledExtractorsAdapter(extractorsFactory));
        }

        public Factory(DataSource.Factory dataSourceFactory,
                       ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory) {
            this.dataSourceFactory = dataSourceFactory;
            this.progressiveMediaExtractorFactory = progressiveMediaExtractorFactory;
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            this.drmSessionManagerProvider = drmSessionManagerProvider;
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
            return this;
        }

        public Factory setContinueLoadingCheckIntervalBytes(int continueLoadingCheckIntervalBytes) {
            this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.CONTENT_TYPE_OTHER};
        }

        @Override
        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem, dataSourceFactory, progressiveMediaExtractorFactory,
                    drmSessionManagerProvider.get(mediaItem), loadErrorHandlingPolicy,
                    continueLoadingCheckIntervalBytes, null);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory;
    private final DrmSessionManager drmSessionManager;
    private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    private final int continueLoadingCheckIntervalBytes;

    /**
     * Private in media3 (reached through the Factory); the first commit's renamed copies call it
     * directly, so subclasses can.
     */
    protected ProgressiveMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
                                     ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory,
                                     DrmSessionManager drmSessionManager,
                                     LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                     int continueLoadingCheckIntervalBytes,
                                     @Nullable Executor downloadExecutor) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.progressiveMediaExtractorFactory = progressiveMediaExtractorFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        drmSessionManager.prepare();
        startLoad("ProgressiveMediaSource", () -> {
            DataSource dataSource = dataSourceFactory.createDataSource();
            if (mediaTransferListener != null) {
                dataSource.addTransferListener(mediaTransferListener);
            }
            byte[] start = readData(dataSource, new DataSpec(mediaItem.localConfiguration.uri), SNIFF_BYTES);
            long durationUs = findMp4DurationUs(start);
            return new SinglePeriodTimeline(durationUs, durationUs != C.TIME_UNSET, false, false, null, mediaItem);
        });
    }

    @Override
    protected void releaseSourceInternal() {
        drmSessionManager.release();
    }

    /** Returns the duration in an MP4 movie header ("moov"/"mvhd") at the start of data, or C.TIME_UNSET. */
    static long findMp4DurationUs(byte[] data) {
        int moov = findBox(data, 0, data.length, "moov");
        if (moov < 0) {
            return C.TIME_UNSET;
        }
        int mvhd = findBox(data, moov + 8, Math.min(data.length, moov + (int) readUint(data, moov)), "mvhd");
        if (mvhd < 0 || mvhd + 40 > data.length) {
            return C.TIME_UNSET;
        }
        int version = data[mvhd + 8] & 0xFF;
        long timescale;
        long duration;
        if (version == 1) {
            timescale = readUint(data, mvhd + 28);
            duration = (readUint(data, mvhd + 32) << 32) | readUint(data, mvhd + 36);
        } else {
            timescale = readUint(data, mvhd + 20);
            duration = readUint(data, mvhd + 24);
        }
        if (timescale <= 0 || duration <= 0 || duration == 0xFFFFFFFFL) {
            return C.TIME_UNSET;
        }
        return duration * C.MICROS_PER_SECOND / timescale;
    }

    private static int findBox(byte[] data, int from, int to, String type) {
        int position = from;
        while (position + 8 <= to) {
            long size = readUint(data, position);
            boolean match = data[position + 4] == type.charAt(0) && data[position + 5] == type.charAt(1)
                    && data[position + 6] == type.charAt(2) && data[position + 7] == type.charAt(3);
            if (match) {
                return position;
            }
            if (size == 1 && position + 16 <= to) {
                size = (readUint(data, position + 8) << 32) | readUint(data, position + 12);
            }
            if (size < 8 || position + size > Integer.MAX_VALUE) {
                return -1;
            }
            position += (int) size;
        }
        return -1;
    }

    private static long readUint(byte[] data, int position) {
        return ((data[position] & 0xFFL) << 24) | ((data[position + 1] & 0xFFL) << 16)
                | ((data[position + 2] & 0xFFL) << 8) | (data[position + 3] & 0xFFL);
    }
}
