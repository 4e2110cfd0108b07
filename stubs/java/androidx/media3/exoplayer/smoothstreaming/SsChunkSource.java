// Stand-in for androidx.media3.exoplayer.smoothstreaming.SsChunkSource: loads the media chunks of a
// SmoothStreaming stream.
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.datasource.DataSource;

public interface SsChunkSource {

    interface Factory {
        /** The factory of the data sources the chunks are loaded with. */
        DataSource.Factory getDataSourceFactory();
    }
}
