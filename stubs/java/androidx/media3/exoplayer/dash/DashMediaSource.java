// Stand-in for androidx.media3.exoplayer.dash.DashMediaSource: opens the MPD manifest (it is not
// parsed, so the duration stays unknown).
package androidx.media3.exoplayer.dash;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class DashMediaSource extends BaseMediaSource {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DashChunkSource.Factory chunkSourceFactory, @Nullable DataSource.Factory manifestDataSourceFactory) {
            // When no manifest factory is given, the stub falls back to the chunk source's data
            // source factory; media3 keeps the null, which only suits sideloaded manifests.
            this.manifestDataSourceFactory = manifestDataSourceFactory != null
                    ? manifestDataSourceFactory : chunkSourceFactory.getDataSourceFactory();
        }

        @Override
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            return new DashMediaSource(mediaItem, manifestDataSourceFactory);
        }
    }

    private DashMediaSource(MediaItem mediaItem, DataSource.Factory manifestDataSourceFactory) {
        super(mediaItem, manifestDataSourceFactory);
    }
}
