// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory: makes a DASH, HLS,
// SmoothStreaming, RTSP or progressive source for a media item, by its URI.
package androidx.media3.exoplayer.source;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.ExtractorsFactory;

public final class DefaultMediaSourceFactory implements MediaSource.Factory {

    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;

    public DefaultMediaSourceFactory(Context context, ExtractorsFactory extractorsFactory) {
        this.dataSourceFactory = new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory());
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        DataSource.Factory factory = dataSourceFactory;
        // The content type here comes from the URI alone. media3's factory also weighs the item's
        // MIME type, so an HLS item whose URI lacks .m3u8 but whose MIME type names HLS becomes a
        // progressive source here.
        switch (Util.inferContentType(mediaItem.localConfiguration.uri)) {
            case C.CONTENT_TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(factory), factory)
                        .createMediaSource(mediaItem);
            case C.CONTENT_TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(factory), factory)
                        .createMediaSource(mediaItem);
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(factory).createMediaSource(mediaItem);
            case C.CONTENT_TYPE_RTSP:
                return new RtspMediaSource.Factory().createMediaSource(mediaItem);
            default:
                // Progressive items always get DRM_UNSUPPORTED here, while media3 takes the
                // manager from its DRM provider for the item.
                return new ProgressiveMediaSource(mediaItem, factory,
                        playerId -> new BundledExtractorsAdapter(extractorsFactory),
                        DrmSessionManager.DRM_UNSUPPORTED, new DefaultLoadErrorHandlingPolicy(),
                        1024 * 1024, null);
        }
    }
}
