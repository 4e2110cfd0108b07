// Stand-in for androidx.media3.common.BasePlayer: the Player methods that follow from the others.
package androidx.media3.common;

import androidx.annotation.Nullable;

import java.util.Collections;

public abstract class BasePlayer implements Player {

    protected final Timeline.Window window = new Timeline.Window();

    @Override
    public final void setMediaItem(MediaItem mediaItem) {
        setMediaItems(Collections.singletonList(mediaItem));
    }

    @Override
    public final void play() {
        setPlayWhenReady(true);
    }

    @Override
    public final void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public final boolean isPlaying() {
        return getPlaybackState() == STATE_READY && getPlayWhenReady();
    }

    @Override
    public final void seekToDefaultPosition() {
        seekTo(getCurrentMediaItemIndex(), C.TIME_UNSET);
    }

    @Override
    public final void seekTo(long positionMs) {
        seekTo(getCurrentMediaItemIndex(), positionMs);
    }

    @Override
    public final void seekBack() {
        seekToOffset(-getSeekBackIncrement());
    }

    @Override
    public final void seekForward() {
        seekToOffset(getSeekForwardIncrement());
    }

    private void seekToOffset(long offsetMs) {
        long positionMs = getCurrentPosition() + offsetMs;
        long durationMs = getDuration();
        if (durationMs != C.TIME_UNSET) {
            positionMs = Math.min(positionMs, durationMs);
        }
        seekTo(Math.max(positionMs, 0));
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        setPlaybackParameters(getPlaybackParameters().withSpeed(speed));
    }

    @Nullable
    @Override
    public final MediaItem getCurrentMediaItem() {
        Timeline timeline = getCurrentTimeline();
        return timeline.isEmpty() ? null
                : timeline.getWindow(getCurrentMediaItemIndex(), window).mediaItem;
    }

    @Override
    public final boolean isCurrentMediaItemLive() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentMediaItemIndex(), window).isLive();
    }

    @Override
    public final boolean isCurrentMediaItemSeekable() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentMediaItemIndex(), window).isSeekable;
    }
}
