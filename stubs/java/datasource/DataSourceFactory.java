// Stand-in for media3's DataSource.Factory under the first commit's name
// datasource.DataSourceFactory.
package datasource;

import androidx.media3.datasource.DataSource;

public interface DataSourceFactory extends DataSource.Factory {
}
