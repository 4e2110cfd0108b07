// Stand-in for media3's DefaultDataSource.Factory under the first commit's name
// common.HttpDataSourceFactory: local URIs directly, everything else through the http factory.
package common;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;

import datasource.DataSourceFactory;

public class HttpDataSourceFactory implements DataSourceFactory {

    private final DefaultDataSource.Factory factory;

    public HttpDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this.factory = new DefaultDataSource.Factory(context, baseDataSourceFactory);
    }

    @Override
    public DefaultDataSource createDataSource() {
        return factory.createDataSource();
    }
}
