// Stand-in for media3's DefaultHttpDataSource.Factory under the first commit's name
// datasource.DataSourceConfig, whose settings the screen writes as fields.
package datasource;

import androidx.annotation.Nullable;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;

public class DataSourceConfig extends DefaultHttpDataSource.Factory {

    @Nullable
    public String userAgent;
    @Nullable
    public TransferListener transferListener;
    public boolean allowCrossProtocolRedirects;
    public boolean keepPostFor302Redirects;

    @Override
    public DefaultHttpDataSource createDataSource() {
        setUserAgent(userAgent);
        setTransferListener(transferListener);
        setAllowCrossProtocolRedirects(allowCrossProtocolRedirects);
        setKeepPostFor302Redirects(keepPostFor302Redirects);
        return super.createDataSource();
    }
}
