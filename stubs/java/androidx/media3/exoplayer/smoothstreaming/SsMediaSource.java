// Stand-in for androidx.media3.exoplayer.smoothstreaming.SsMediaSource: loads the SmoothStreaming
// manifest; its Duration and TimeScale give the duration, IsLive makes it live.
package androidx.media3.exoplayer.smoothstreaming;

import android.net.Uri;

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

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SsMediaSource extends BaseMediaSource {

    private static final Pattern ROOT = Pattern.compile("<SmoothStreamingMedia([^>]*)>");

    public static final class Factory implements MediaSource.Factory {
        private final SsChunkSource.Factory chunkSourceFactory;
        @Nullable
        private final DataSource.Factory manifestDataSourceFactory;
        private DrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        private LoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

        public Factory(DataSource.Factory dataSourceFactory) {
            this(new DefaultSsChunkSource.Factory(dataSourceFactory), dataSourceFactory);
        }

        public Factory(SsChunkSource.Factory chunkSourceFactory, @Nullable DataSource.Factory manifestDataSourceFactory) {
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
            return new int[]{C.CONTENT_TYPE_SS};
        }

        @Override
        public SsMediaSource createMediaSource(MediaItem mediaItem) {
            DataSource.Factory manifestFactory = manifestDataSourceFactory != null
                    ? manifestDataSourceFactory : chunkSourceFactory.getDataSourceFactory();
            drmSessionManagerProvider.get(mediaItem);
            return new SsMediaSource(mediaItem, manifestFactory);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory manifestDataSourceFactory;

    private SsMediaSource(MediaItem mediaItem, DataSource.Factory manifestDataSourceFactory) {
        this.mediaItem = mediaItem;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        startLoad("SsMediaSource", () -> {
            Uri uri = mediaItem.localConfiguration.uri;
            String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.US);
            if (!path.endsWith("/manifest") && !path.matches(".*/manifest\\(.+\\)$")) {
                uri = Uri.withAppendedPath(uri, "Manifest");
            }
            String manifest = readManifest(manifestDataSourceFactory.createDataSource(), new DataSpec(uri));
            Matcher root = ROOT.matcher(manifest);
            if (!root.find()) {
                throw ParserException.createForMalformedManifest("No SmoothStreamingMedia element", null);
            }
            String attributes = root.group(1);
            boolean live = "true".equalsIgnoreCase(attribute(attributes, "IsLive"));
            String timeScale = attribute(attributes, "TimeScale");
            String duration = attribute(attributes, "Duration");
            long durationUs = C.TIME_UNSET;
            if (!live && duration != null) {
                long scale = timeScale != null ? Long.parseLong(timeScale) : 10_000_000L;
                durationUs = Long.parseLong(duration) * C.MICROS_PER_SECOND / scale;
            }
            return new SinglePeriodTimeline(durationUs, !live, live, live, manifest, mediaItem);
        });
    }

    @Nullable
    private static String attribute(String attributes, String name) {
        Matcher matcher = Pattern.compile(name + "\\s*=\\s*\"([^\"]*)\"").matcher(attributes);
        return matcher.find() ? matcher.group(1) : null;
    }
}
