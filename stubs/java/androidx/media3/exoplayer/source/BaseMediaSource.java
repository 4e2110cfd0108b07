// Stand-in for androidx.media3.exoplayer.source.BaseMediaSource: a media item opened through a data
// source (its first bytes are read, then it is closed), or, without a data source factory, through
// a connection to the item's host (RTSP). Nothing is parsed: the duration stays unknown unless a
// subclass finds it in the first bytes.
package androidx.media3.exoplayer.source;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class BaseMediaSource implements MediaSource {

    private static final int CONNECT_TIMEOUT_MS = 8000;
    private static final int DEFAULT_PORT = 554;

    private final MediaItem mediaItem;
    @Nullable
    private final DataSource.Factory dataSourceFactory;

    protected BaseMediaSource(MediaItem mediaItem, @Nullable DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public long open() throws IOException {
        Uri uri = mediaItem.localConfiguration.uri;
        if (dataSourceFactory == null) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(String.valueOf(uri.getHost()),
                        uri.getPort() > 0 ? uri.getPort() : DEFAULT_PORT), CONNECT_TIMEOUT_MS);
            } catch (IOException e) {
                throw new DataSourceException(e, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
            }
            return C.TIME_UNSET;
        }
        DataSource dataSource = dataSourceFactory.createDataSource();
        byte[] start = new byte[4096];
        int length = 0;
        try {
            dataSource.open(new DataSpec(uri));
            int read;
            while (length < start.length
                    && (read = dataSource.read(start, length, start.length - length)) != C.RESULT_END_OF_INPUT) {
                length += read;
            }
        } finally {
            dataSource.close();
        }
        return findDurationMs(start, length);
    }

    /** The duration the first bytes of the media give, or C.TIME_UNSET. */
    protected long findDurationMs(byte[] start, int length) {
        return C.TIME_UNSET;
    }
}
