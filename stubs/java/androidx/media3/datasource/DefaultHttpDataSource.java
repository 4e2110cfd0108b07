// Stand-in for androidx.media3.datasource.DefaultHttpDataSource: reads http(s) URIs through
// HttpURLConnection, with user agent, timeouts, redirects and a start position. A status outside
// 2xx fails the open.
package androidx.media3.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class DefaultHttpDataSource extends BaseDataSource {

    public static final int DEFAULT_TIMEOUT_MILLIS = 8 * 1000;
    private static final int MAX_REDIRECTS = 20;

    public static class Factory implements DataSource.Factory {
        @Nullable
        private TransferListener transferListener;
        @Nullable
        private String userAgent;
        private boolean allowCrossProtocolRedirects;

        public Factory setUserAgent(@Nullable String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setTransferListener(@Nullable TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        /** The sources only make GET requests, so there is no POST to keep. */
        public Factory setKeepPostFor302Redirects(boolean keepPostFor302Redirects) {
            return this;
        }

        @Override
        public DefaultHttpDataSource createDataSource() {
            DefaultHttpDataSource dataSource = new DefaultHttpDataSource(userAgent, allowCrossProtocolRedirects);
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            return dataSource;
        }
    }

    @Nullable
    private final String userAgent;
    private final boolean allowCrossProtocolRedirects;
    @Nullable
    private HttpURLConnection connection;
    @Nullable
    private InputStream inputStream;
    private long bytesRemaining;
    private boolean opened;

    private DefaultHttpDataSource(@Nullable String userAgent, boolean allowCrossProtocolRedirects) {
        super(true);
        this.userAgent = userAgent;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);
        int responseCode;
        try {
            URL url = new URL(dataSpec.uri.toString());
            for (int redirects = 0; ; redirects++) {
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(DEFAULT_TIMEOUT_MILLIS);
                connection.setReadTimeout(DEFAULT_TIMEOUT_MILLIS);
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                // Only an open-ended range is requested; media3 also names the last byte when the
                // spec has a length.
                if (dataSpec.position > 0) {
                    connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
                }
                responseCode = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                // HttpURLConnection follows redirects within a protocol; the others are followed here.
                if (!allowCrossProtocolRedirects || responseCode < 300 || responseCode > 308
                        || location == null || redirects == MAX_REDIRECTS) {
                    break;
                }
                connection.disconnect();
                url = new URL(url, location);
            }
            // Any other status becomes a plain DataSourceException. media3 throws an
            // InvalidResponseCodeException carrying the code and headers, and opens a 416 reply at
            // the end of the resource as empty.
            if (responseCode < 200 || responseCode > 299) {
                closeConnection();
                throw new DataSourceException(new IOException("Response code: " + responseCode),
                        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS);
            }
            inputStream = connection.getInputStream();
            if (responseCode == 200 && dataSpec.position > 0) {
                // A short skip is ignored; media3 skips the full count and fails with a
                // read-position-out-of-range error otherwise.
                inputStream.skip(dataSpec.position);
            }
        } catch (DataSourceException e) {
            throw e;
        } catch (IOException e) {
            closeConnection();
            throw new DataSourceException(e, e instanceof SocketTimeoutException
                    ? PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
                    : PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        }
        // The length is taken as the server sends it. For a 200 reply to a ranged spec, the
        // skipped bytes stay counted and Content-Range is not read; media3 subtracts the skipped
        // bytes and reads Content-Range.
        long contentLength = connection.getContentLengthLong();
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                : contentLength < 0 ? C.LENGTH_UNSET : contentLength;
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int read;
        try {
            read = inputStream.read(buffer, offset,
                    bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining));
        } catch (IOException e) {
            throw new DataSourceException(e, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        }
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        bytesTransferred(read);
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    @Override
    public void close() throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            closeConnection();
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    private void closeConnection() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
