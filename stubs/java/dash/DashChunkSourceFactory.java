// Stand-in for media3's DefaultDashChunkSource.Factory under the first commit's name
// dash.DashChunkSourceFactory.
package dash;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;

public class DashChunkSourceFactory extends DefaultDashChunkSource.Factory {

    public DashChunkSourceFactory(DataSource.Factory dataSourceFactory) {
        super(dataSourceFactory);
    }
}
