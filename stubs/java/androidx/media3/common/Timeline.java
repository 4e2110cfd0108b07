// Stand-in for androidx.media3.common.Timeline: the windows (items) a player can play, with their
// durations and whether they are live.
package androidx.media3.common;

import androidx.annotation.Nullable;

public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }
    };

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public final Window getWindow(int windowIndex, Window window) {
        return getWindow(windowIndex, window, 0);
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** One item of the timeline. */
    public static final class Window {
        public MediaItem mediaItem = MediaItem.EMPTY;
        @Nullable
        public Object manifest;
        public boolean isSeekable;
        public boolean isDynamic;
        @Nullable
        public Object liveConfiguration;
        public long defaultPositionUs;
        public long durationUs = C.TIME_UNSET;

        public Window set(MediaItem mediaItem, @Nullable Object manifest, boolean isSeekable,
                          boolean isDynamic, boolean isLive, long defaultPositionUs, long durationUs) {
            this.mediaItem = mediaItem;
            this.manifest = manifest;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.liveConfiguration = isLive ? Boolean.TRUE : null;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            return this;
        }

        public boolean isLive() {
            return liveConfiguration != null;
        }

        public long getDurationMs() {
            return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
        }

        public long getDefaultPositionMs() {
            return defaultPositionUs / 1000;
        }
    }
}
