// Stand-in for androidx.media3.exoplayer.dash.DefaultDashChunkSource: its Factory, which keeps the
// data source factory for the chunks.
package androidx.media3.exoplayer.dash;

import androidx.media3.datasource.DataSource;

public class DefaultDashChunkSource implements DashChunkSource {

    public static class Factory implements DashChunkSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private final int maxSegmentsPerLoad;

        public Factory(DataSource.Factory dataSourceFactory) {
            this(dataSourceFactory, 1);
        }

        public Factory(DataSource.Factory dataSourceFactory, int maxSegmentsPerLoad) {
            this.dataSourceFactory = dataSourceFactory;
            this.maxSegmentsPerLoad = maxSegmentsPerLoad;
        }

        @Override
        public DataSource.Factory getDataSourceFactory() {
            return dataSourceFactory;
        }

        public int getMaxSegmentsPerLoad() {
            return maxSegmentsPerLoad;
        }
    }
}
