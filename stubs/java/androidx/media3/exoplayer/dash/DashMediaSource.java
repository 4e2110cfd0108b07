// Stand-in for androidx.media3.exoplayer.dash.DashMediaSource: loads the MPD manifest; a static MPD
// gives the duration, a dynamic one is live.
package androidx.media3.exoplayer.dash;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DashMediaSource extends BaseMediaSource {

    private static final Pattern DURATION = Pattern.compile(
            "mediaPresentationDuration\\s*=\\s*\"P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?\"");
    private static final Pattern DYNAMIC = Pattern.compile("<MPD[^>]*type\\s*=\\s*\"dynamic\"");

    public static final class Factory implements MediaSource.Factory {
        private final DashChunkSource.Factory chunkSourceFactory;
        @Nullable
        private final DataSource.Factory manifestDataSourceFactory;
        private DrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        private LoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

        public Factory(DataSource.Factory dataSourceFactory) {
            this(new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory);
        }

        public Factory(DashChunkSource.Factory chunkSourceFactory, @Nullable DataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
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

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.CONTENT_TYPE_DASH};
        }

        @Override
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            DataSource.Factory manifestFactory = manifestDataSourceFactory != null
                    ? manifestDataSourceFactory : chunkSourceFactory.getDataSourceFactory();
            drmSessionManagerProvider.get(mediaItem);
            return new DashMediaSource(mediaItem, manifestFactory);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory manifestDataSourceFactory;

    private DashMediaSource(MediaItem mediaItem, DataSource.Factory manifestDataSourceFactory) {
        this.mediaItem = mediaItem;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        startLoad("DashMediaSource", () -> {
            String manifest = readManifest(manifestDataSourceFactory.createDataSource(),
                    new DataSpec(mediaItem.localConfiguration.uri));
            if (!manifest.contains("<MPD")) {
                throw ParserException.createForMalformedManifest("No MPD element in the manifest", null);
            }
            boolean dynamic = DYNAMIC.matcher(manifest).find();
            long durationUs = C.TIME_UNSET;
            Matcher matcher = DURATION.matcher(manifest);
            if (!dynamic && matcher.find()) {
                double seconds = parse(matcher.group(1)) * 86400 + parse(matcher.group(2)) * 3600
                        + parse(matcher.group(3)) * 60 + parse(matcher.group(4));
                durationUs = (long) (seconds * C.MICROS_PER_SECOND);
            }
            return new SinglePeriodTimeline(durationUs, !dynamic, dynamic, dynamic, manifest, mediaItem);
        });
    }

    private static double parse(@Nullable String value) {
        return value == null ? 0 : Double.parseDouble(value);
    }
}
