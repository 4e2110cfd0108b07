// Stand-in for androidx.media3.exoplayer.source.SinglePeriodTimeline: a timeline of one item.
package androidx.media3.exoplayer.source;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

public final class SinglePeriodTimeline extends Timeline {

    private final long durationUs;
    private final boolean isSeekable;
    private final boolean isDynamic;
    private final boolean isLive;
    @Nullable
    private final Object manifest;
    private final MediaItem mediaItem;

    public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean isDynamic,
                                boolean useLiveConfiguration, @Nullable Object manifest, MediaItem mediaItem) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.isLive = useLiveConfiguration;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        if (windowIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        return window.set(mediaItem, manifest, isSeekable, isDynamic, isLive, 0, durationUs);
    }
}
