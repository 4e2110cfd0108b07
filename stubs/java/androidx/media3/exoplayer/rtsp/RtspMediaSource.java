// Stand-in for androidx.media3.exoplayer.rtsp.RtspMediaSource: a live RTSP stream, openable when
// its server accepts a connection.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class RtspMediaSource extends BaseMediaSource {

    public static final class Factory implements MediaSource.Factory {
        @Override
        public RtspMediaSource createMediaSource(MediaItem mediaItem) {
            return new RtspMediaSource(mediaItem);
        }
    }

    private RtspMediaSource(MediaItem mediaItem) {
        super(mediaItem, null);
    }
}
