// Stand-in for androidx.media3.datasource.DefaultDataSource: picks the data source by URI scheme
// (files and plain paths, content: and android.resource: through the content resolver, everything
// else through the base, http, source).
package androidx.media3.datasource;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSource implements DataSource {

    public static final class Factory implements DataSource.Factory {
        private final Context context;
        private final DataSource.Factory baseDataSourceFactory;

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.baseDataSourceFactory = baseDataSourceFactory;
        }

        @Override
        public DefaultDataSource createDataSource() {
            return new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
        }
    }

    private final DataSource baseDataSource;
    private final LocalDataSource localDataSource;
    @Nullable
    private DataSource dataSource;

    public DefaultDataSource(Context context, DataSource baseDataSource) {
        this.baseDataSource = baseDataSource;
        this.localDataSource = new LocalDataSource(context);
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        baseDataSource.addTransferListener(transferListener);
        localDataSource.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        boolean local = scheme == null || scheme.equals("file") || scheme.equals("content")
                || scheme.equals("android.resource");
        dataSource = local ? localDataSource : baseDataSource;
        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return dataSource.read(buffer, offset, length);
    }

    @Nullable
    @Override
    public Uri getUri() {
        return dataSource == null ? null : dataSource.getUri();
    }

    @Override
    public void close() throws IOException {
        if (dataSource != null) {
            try {
                dataSource.close();
            } finally {
                dataSource = null;
            }
        }
    }

    /** Reads a file, or a content: or android.resource: URI, as a stream. */
    private static final class LocalDataSource extends BaseDataSource {
        private final Context context;
        @Nullable
        private InputStream inputStream;
        @Nullable
        private Uri uri;
        private long bytesRemaining;
        private boolean opened;

        LocalDataSource(Context context) {
            super(false);
            this.context = context;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            try {
                String scheme = uri.getScheme();
                inputStream = scheme == null || scheme.equals("file") ? new FileInputStream(String.valueOf(uri.getPath()))
                        : context.getContentResolver().openInputStream(uri);
                if (inputStream == null) {
                    throw new FileNotFoundException("Cannot open " + uri);
                }
            } catch (FileNotFoundException e) {
                throw new DataSourceException(e, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
            }
            if (inputStream.skip(dataSpec.position) < dataSpec.position) {
                throw new DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
            }
            // With no length in the spec, this returns C.LENGTH_UNSET, where media3's file source
            // returns the bytes left after the position.
            bytesRemaining = dataSpec.length;
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            int read = inputStream.read(buffer, offset,
                    bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining));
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
            return uri;
        }

        @Override
        public void close() throws IOException {
            uri = null;
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                inputStream = null;
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
