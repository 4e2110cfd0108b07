// Stand-in for androidx.media3.exoplayer.source.MediaSource: one media item and how to open it.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

import java.io.IOException;

public interface MediaSource {

    /** Makes media sources for media items. */
    interface Factory {
        MediaSource createMediaSource(MediaItem mediaItem);
    }

    MediaItem getMediaItem();

    /**
     * Stands in for the source's preparation: opens the media (blocking, so the player calls it on
     * a background thread) and returns its duration in ms, or C.TIME_UNSET when it is not known.
     */
    long open() throws IOException;
}
