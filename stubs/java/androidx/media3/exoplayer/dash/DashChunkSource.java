// Stand-in for androidx.media3.exoplayer.dash.DashChunkSource: loads the media chunks of a DASH
// stream.
package androidx.media3.exoplayer.dash;

import androidx.media3.datasource.DataSource;

public interface DashChunkSource {

    interface Factory {
        /** The factory of the data sources the chunks are loaded with. */
        DataSource.Factory getDataSourceFactory();
    }
}
