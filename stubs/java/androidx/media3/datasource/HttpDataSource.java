// Stand-in for androidx.media3.datasource.HttpDataSource: an HTTP data source, its factory and its
// exceptions.
package androidx.media3.datasource;

import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();

        Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties);
    }

    void setRequestProperty(String name, String value);

    int getResponseCode();

    class HttpDataSourceException extends DataSourceException {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_READ = 2;
        public static final int TYPE_CLOSE = 3;

        public final DataSpec dataSpec;
        public final int type;

        public HttpDataSourceException(String message, @Nullable IOException cause, DataSpec dataSpec,
                                       int errorCode, int type) {
            super(message, cause, errorCode);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        /** Wraps an IOException of a connection; a timeout keeps its own error code. */
        public static HttpDataSourceException createForIOException(IOException cause, DataSpec dataSpec, int type) {
            int errorCode = cause instanceof SocketTimeoutException
                    ? PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
                    : PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED;
            return new HttpDataSourceException(String.valueOf(cause.getMessage()), cause, dataSpec, errorCode, type);
        }
    }

    /** The server answered with a status outside 2xx. */
    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        @Nullable
        public final String responseMessage;
        public final Map<String, List<String>> headerFields;
        public final byte[] responseBody;

        public InvalidResponseCodeException(int responseCode, @Nullable String responseMessage,
                                            @Nullable IOException cause, Map<String, List<String>> headerFields,
                                            DataSpec dataSpec, byte[] responseBody) {
            super("Response code: " + responseCode, cause, dataSpec,
                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, TYPE_OPEN);
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
            this.headerFields = headerFields == null ? Collections.emptyMap() : headerFields;
            this.responseBody = responseBody;
        }
    }
}
