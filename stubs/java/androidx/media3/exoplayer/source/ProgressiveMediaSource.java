// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaSource: a single media file or
// stream. The duration is known for a WAV file (its header gives it), otherwise it stays unset.
package androidx.media3.exoplayer.source;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public class ProgressiveMediaSource extends BaseMediaSource {

    /**
     * Private in media3 (reached through its Factory); the first commit's renamed copies call it
     * directly, so subclasses can. Nothing is extracted or decrypted, so only the item and the data
     * source factory are used.
     */
    protected ProgressiveMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
                                     ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory,
                                     DrmSessionManager drmSessionManager,
                                     LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                     int continueLoadingCheckIntervalBytes,
                                     @Nullable Executor downloadExecutor) {
        super(mediaItem, dataSourceFactory);
    }

    /** A RIFF/WAVE header: the size of the "data" chunk over the byte rate of the "fmt " chunk. */
    @Override
    protected long findDurationMs(byte[] start, int length) {
        // Only a WAV header within the first 4096 bytes gives a duration here, while media3's
        // extractors find the duration of other containers as well.
        if (length < 12 || !chunkId(start, 0, "RIFF") || !chunkId(start, 8, "WAVE")) {
            return C.TIME_UNSET;
        }
        long byteRate = 0;
        int position = 12;
        while (position + 8 <= length) {
            long size = littleEndian(start, position + 4);
            if (chunkId(start, position, "fmt ") && position + 20 <= length) {
                byteRate = littleEndian(start, position + 16);
            } else if (chunkId(start, position, "data")) {
                return byteRate > 0 ? size * 1000 / byteRate : C.TIME_UNSET;
            }
            if (size > length) {
                break;
            }
            position += 8 + (int) size;
        }
        return C.TIME_UNSET;
    }

    private static boolean chunkId(byte[] data, int position, String id) {
        return new String(data, position, 4, StandardCharsets.US_ASCII).equals(id);
    }

    private static long littleEndian(byte[] data, int position) {
        return (data[position] & 0xFFL) | (data[position + 1] & 0xFFL) << 8
                | (data[position + 2] & 0xFFL) << 16 | (data[position + 3] & 0xFFL) << 24;
    }
}
