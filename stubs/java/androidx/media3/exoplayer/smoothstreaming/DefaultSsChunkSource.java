// Stand-in for androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource: its Factory, which
// keeps the data source factory for the chunks.
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.datasource.DataSource;

public class DefaultSsChunkSource implements SsChunkSource {

    public static class Factory implements SsChunkSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        @Override
        public DataSource.Factory getDataSourceFactory() {
            return dataSourceFactory;
        }
    }
}
