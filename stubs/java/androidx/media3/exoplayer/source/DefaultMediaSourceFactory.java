// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory: makes a DASH, HLS,
// SmoothStreaming, RTSP or progressive source for a media item, by its MIME type or URI.
package androidx.media3.exoplayer.source;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;

public final class DefaultMediaSourceFactory implements MediaSource.Factory {

    private DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;
    private DrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
    @Nullable
    private LoadErrorHandlingPolicy loadErrorHandlingPolicy;

    public DefaultMediaSourceFactory(Context context) {
        this(new DefaultDataSource.Factory(context));
    }

    public DefaultMediaSourceFactory(Context context, ExtractorsFactory extractorsFactory) {
        this(new DefaultDataSource.Factory(context), extractorsFactory);
    }

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
        this(dataSourceFactory, new DefaultExtractorsFactory());
    }

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    public DefaultMediaSourceFactory setDataSourceFactory(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
        return this;
    }

    @Override
    public DefaultMediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
        this.drmSessionManagerProvider = drmSessionManagerProvider;
        return this;
    }

    @Override
    public DefaultMediaSourceFactory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        return this;
    }

    @Override
    public int[] getSupportedTypes() {
        return new int[]{C.CONTENT_TYPE_DASH, C.CONTENT_TYPE_SS, C.CONTENT_TYPE_HLS,
                C.CONTENT_TYPE_RTSP, C.CONTENT_TYPE_OTHER};
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        if (mediaItem.localConfiguration == null) {
            throw new IllegalArgumentException("MediaItem has no local configuration");
        }
        MediaSource.Factory factory;
        switch (inferContentType(mediaItem.localConfiguration)) {
            case C.CONTENT_TYPE_DASH:
                factory = new DashMediaSource.Factory(dataSourceFactory);
                break;
            case C.CONTENT_TYPE_SS:
                factory = new SsMediaSource.Factory(dataSourceFactory);
                break;
            case C.CONTENT_TYPE_HLS:
                factory = new HlsMediaSource.Factory(dataSourceFactory);
                break;
            case C.CONTENT_TYPE_RTSP:
                factory = new RtspMediaSource.Factory();
                break;
            default:
                factory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
                break;
        }
        factory.setDrmSessionManagerProvider(drmSessionManagerProvider);
        if (loadErrorHandlingPolicy != null) {
            factory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
        }
        return factory.createMediaSource(mediaItem);
    }

    private static int inferContentType(MediaItem.LocalConfiguration configuration) {
        String mimeType = configuration.mimeType;
        if (MimeTypes.APPLICATION_MPD.equals(mimeType)) {
            return C.CONTENT_TYPE_DASH;
        } else if (MimeTypes.APPLICATION_M3U8.equals(mimeType)) {
            return C.CONTENT_TYPE_HLS;
        } else if (MimeTypes.APPLICATION_SS.equals(mimeType)) {
            return C.CONTENT_TYPE_SS;
        } else if (MimeTypes.APPLICATION_RTSP.equals(mimeType)) {
            return C.CONTENT_TYPE_RTSP;
        }
        return Util.inferContentType(configuration.uri);
    }
}
