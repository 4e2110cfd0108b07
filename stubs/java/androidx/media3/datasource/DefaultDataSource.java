// Stand-in for androidx.media3.datasource.DefaultDataSource: picks the data source by URI scheme
// (files and plain paths, content:, asset:, everything else through the base http source).
package androidx.media3.datasource;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DefaultDataSource implements DataSource {

    public static final class Factory implements DataSource.Factory {
        private final Context context;
        private final DataSource.Factory baseDataSourceFactory;
        @Nullable
        private TransferListener transferListener;

        public Factory(Context context) {
            this(context, new DefaultHttpDataSource.Factory());
        }

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.baseDataSourceFactory = baseDataSourceFactory;
        }

        public Factory setTransferListener(@Nullable TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }

        @Override
        public DefaultDataSource createDataSource() {
            DefaultDataSource dataSource = new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            return dataSource;
        }
    }

    private final Context context;
    private final DataSource baseDataSource;
    private final List<TransferListener> transferListeners = new ArrayList<>();
    @Nullable
    private DataSource dataSource;

    public DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        baseDataSource.addTransferListener(transferListener);
        transferListeners.add(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        if (scheme == null || scheme.isEmpty() || "file".equals(scheme)) {
            String path = dataSpec.uri.getPath();
            if (path != null && path.startsWith("/android_asset/")) {
                dataSource = new StreamDataSource(context, 1);
            } else {
                dataSource = new FileDataSource();
            }
        } else if ("asset".equals(scheme)) {
            dataSource = new StreamDataSource(context, 1);
        } else if ("content".equals(scheme)) {
            dataSource = new StreamDataSource(context, 2);
        } else {
            dataSource = baseDataSource;
        }
        if (dataSource != baseDataSource) {
            for (TransferListener listener : transferListeners) {
                dataSource.addTransferListener(listener);
            }
        }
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
    public Map<String, List<String>> getResponseHeaders() {
        return dataSource == null ? DataSource.super.getResponseHeaders() : dataSource.getResponseHeaders();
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

    /** Reads an asset (kind 1) or a content: URI (kind 2) as a stream. */
    private static final class StreamDataSource extends BaseDataSource {
        private final Context context;
        private final int kind;
        @Nullable
        private InputStream inputStream;
        @Nullable
        private Uri uri;
        private long bytesRemaining;
        private boolean opened;

        StreamDataSource(Context context, int kind) {
            super(false);
            this.context = context;
            this.kind = kind;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            long length;
            try {
                if (kind == 1) {
                    String path = uri.getPath() == null ? "" : uri.getPath();
                    if (path.startsWith("/android_asset/")) {
                        path = path.substring(15);
                    } else if (path.startsWith("/")) {
                        path = path.substring(1);
                    }
                    inputStream = context.getAssets().open(path);
                    length = inputStream.available();
                } else {
                    AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                    if (descriptor == null) {
                        throw new FileNotFoundException("Could not open file descriptor for: " + uri);
                    }
                    inputStream = descriptor.createInputStream();
                    length = descriptor.getLength() == AssetFileDescriptor.UNKNOWN_LENGTH
                            ? C.LENGTH_UNSET : descriptor.getLength();
                }
                long skipped = inputStream.skip(dataSpec.position);
                if (skipped < dataSpec.position) {
                    throw new DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
                }
            } catch (FileNotFoundException e) {
                throw new DataSourceException(e, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
            } catch (DataSourceException e) {
                throw e;
            } catch (IOException | SecurityException e) {
                throw new DataSourceException(e, e instanceof SecurityException
                        ? PlaybackException.ERROR_CODE_IO_NO_PERMISSION
                        : PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
            }
            if (dataSpec.length != C.LENGTH_UNSET) {
                bytesRemaining = dataSpec.length;
            } else {
                bytesRemaining = length == C.LENGTH_UNSET ? C.LENGTH_UNSET : length - dataSpec.position;
            }
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            } else if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(bytesRemaining, length);
            int read = inputStream.read(buffer, offset, toRead);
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
