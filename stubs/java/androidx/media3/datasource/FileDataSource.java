// Stand-in for androidx.media3.datasource.FileDataSource: reads local files (file: URIs and plain
// paths).
package androidx.media3.datasource;

import android.net.Uri;
import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileDataSource extends BaseDataSource {

    public static final class FileDataSourceException extends DataSourceException {
        public FileDataSourceException(@Nullable String message, @Nullable Throwable cause, int errorCode) {
            super(message, cause, errorCode);
        }
    }

    public static final class Factory implements DataSource.Factory {
        @Nullable
        private TransferListener listener;

        public Factory setListener(@Nullable TransferListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public FileDataSource createDataSource() {
            FileDataSource dataSource = new FileDataSource();
            if (listener != null) {
                dataSource.addTransferListener(listener);
            }
            return dataSource;
        }
    }

    @Nullable
    private RandomAccessFile file;
    @Nullable
    private Uri uri;
    private long bytesRemaining;
    private boolean opened;

    public FileDataSource() {
        super(false);
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);
        String path = uri.getPath();
        if (path == null || path.isEmpty()) {
            throw new FileDataSourceException("No file path in " + uri, null,
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
        }
        try {
            file = new RandomAccessFile(path, "r");
        } catch (FileNotFoundException e) {
            boolean noPermission = e.getCause() instanceof ErrnoException
                    && ((ErrnoException) e.getCause()).errno == OsConstants.EACCES;
            throw new FileDataSourceException(e.getMessage(), e, noPermission
                    ? PlaybackException.ERROR_CODE_IO_NO_PERMISSION
                    : PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
        }
        try {
            long length = file.length();
            if (dataSpec.position > length) {
                throw new FileDataSourceException(null, null,
                        PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
            }
            file.seek(dataSpec.position);
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? length - dataSpec.position : dataSpec.length;
        } catch (IOException e) {
            if (e instanceof FileDataSourceException) {
                throw (FileDataSourceException) e;
            }
            throw new FileDataSourceException(e.getMessage(), e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        }
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws FileDataSourceException {
        if (length == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int read;
        try {
            read = file.read(buffer, offset, (int) Math.min(bytesRemaining, length));
        } catch (IOException e) {
            throw new FileDataSourceException(e.getMessage(), e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        }
        if (read > 0) {
            bytesRemaining -= read;
            bytesTransferred(read);
        }
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws FileDataSourceException {
        uri = null;
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e.getMessage(), e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        } finally {
            file = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }
}
