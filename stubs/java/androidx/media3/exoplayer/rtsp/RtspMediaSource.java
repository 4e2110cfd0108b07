// Stand-in for androidx.media3.exoplayer.rtsp.RtspMediaSource: connects to the RTSP server and asks
// for its OPTIONS; a stream that answers is live.
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class RtspMediaSource extends BaseMediaSource {

    public static final long DEFAULT_TIMEOUT_MS = 8000;
    private static final int DEFAULT_RTSP_PORT = 554;

    /** An RTSP error. */
    public static final class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static final class Factory implements MediaSource.Factory {
        private long timeoutMs = DEFAULT_TIMEOUT_MS;
        private String userAgent = "AndroidXMedia3/1.4.1";

        public Factory setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.CONTENT_TYPE_RTSP};
        }

        @Override
        public RtspMediaSource createMediaSource(MediaItem mediaItem) {
            return new RtspMediaSource(mediaItem, timeoutMs, userAgent);
        }
    }

    private final MediaItem mediaItem;
    private final long timeoutMs;
    private final String userAgent;

    private RtspMediaSource(MediaItem mediaItem, long timeoutMs, String userAgent) {
        this.mediaItem = mediaItem;
        this.timeoutMs = timeoutMs;
        this.userAgent = userAgent;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        startLoad("RtspMediaSource", () -> {
            Uri uri = mediaItem.localConfiguration.uri;
            if (uri.getHost() == null) {
                throw new RtspPlaybackException("No host in " + uri);
            }
            int port = uri.getPort() > 0 ? uri.getPort() : DEFAULT_RTSP_PORT;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(uri.getHost(), port), (int) timeoutMs);
                socket.setSoTimeout((int) timeoutMs);
                OutputStream out = socket.getOutputStream();
                out.write(("OPTIONS " + uri + " RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: " + userAgent + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.flush();
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String status = in.readLine();
                if (status == null || !status.startsWith("RTSP/1.0 200")) {
                    throw new RtspPlaybackException("RTSP OPTIONS failed: " + status);
                }
            } catch (RtspPlaybackException e) {
                throw e;
            } catch (IOException e) {
                throw new RtspPlaybackException(String.valueOf(e.getMessage()), e);
            }
            return new SinglePeriodTimeline(C.TIME_UNSET, false, true, true, null, mediaItem);
        });
    }
}
