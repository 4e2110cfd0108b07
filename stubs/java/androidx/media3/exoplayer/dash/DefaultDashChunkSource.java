// Stand-in for androidx.media3.exoplayer.dash.DefaultDashChunkSource: its Factory, which keeps the
// data source factory for the chunks.
package androidx.media3.exoplayer.dash;

import androidx.media3.datasource.DataSource;

public class DefaultDashChunkSource implements DashChunkSource {

    public static class Factory implements DashChunkSource.Factory {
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
