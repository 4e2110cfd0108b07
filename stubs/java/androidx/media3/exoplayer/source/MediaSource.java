// Stand-in for androidx.media3.exoplayer.source.MediaSource: loads what a player needs to know about
// one media item (its timeline) and reports it to the player.
package androidx.media3.exoplayer.source;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

public interface MediaSource {

    /** Makes media sources for media items. */
    interface Factory {
        Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider);

        Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy);

        /** The C.CONTENT_TYPE_* values this factory handles. */
        int[] getSupportedTypes();

        MediaSource createMediaSource(MediaItem mediaItem);
    }

    /** Told, on the thread that prepared the source, when its timeline changes. */
    interface MediaSourceCaller {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
    }

    MediaItem getMediaItem();

    void prepareSource(MediaSourceCaller caller, @Nullable TransferListener mediaTransferListener, PlayerId playerId);

    /** Throws the error that stopped the source from loading its timeline, if any. */
    void maybeThrowSourceInfoRefreshError() throws IOException;

    void releaseSource(MediaSourceCaller caller);
}
