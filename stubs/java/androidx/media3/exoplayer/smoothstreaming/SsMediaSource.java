// Stand-in for androidx.media3.exoplayer.smoothstreaming.SsMediaSource: opens the SmoothStreaming
// manifest (it is not parsed, so the duration stays unknown).
package androidx.media3.exoplayer.smoothstreaming;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class SsMediaSource extends BaseMediaSource {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(SsChunkSource.Factory chunkSourceFactory, @Nullable DataSource.Factory manifestDataSourceFactory) {
            // When no manifest factory is given, the stub falls back to the chunk source's data
            // source factory; media3 keeps the null, which only suits sideloaded manifests.
            this.manifestDataSourceFactory = manifestDataSourceFactory != null
                    ? manifestDataSourceFactory : chunkSourceFactory.getDataSourceFactory();
        }

        @Override
        public SsMediaSource createMediaSource(MediaItem mediaItem) {
            return new SsMediaSource(mediaItem, manifestDataSourceFactory);
        }
    }

    private SsMediaSource(MediaItem mediaItem, DataSource.Factory manifestDataSourceFactory) {
        super(mediaItem, manifestDataSourceFactory);
    }
}
