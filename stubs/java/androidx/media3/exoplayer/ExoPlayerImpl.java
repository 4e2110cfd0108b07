// Stand-in for media3's internal androidx.media3.exoplayer.ExoPlayerImpl, the player ExoPlayer.Builder
// builds. Public and extendable here because the first commit reaches it under other names too
// (engine.PlayerEngine, e2.g0_2).
//
// It plays nothing. It keeps the media source, position, play-when-ready and state; prepare() moves
// to STATE_BUFFERING and has the source open its media on a background thread, then moves to
// STATE_READY, or reports a PlaybackException and moves to STATE_IDLE when the media cannot be
// opened. While ready and playing, the position follows the clock; with a known duration the
// player reaches STATE_ENDED at the end. Listeners are told on the application looper.
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class ExoPlayerImpl implements ExoPlayer {

    /** The player's listeners (an internal field the first commit adds to directly). */
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    /** The size of the rendered video; nothing is rendered, so it stays {@link VideoSize#UNKNOWN}. */
    public VideoSize videoSize = VideoSize.UNKNOWN;

    private final Looper applicationLooper;
    private final Handler handler;
    private final TrackSelector trackSelector;
    private final MediaSource.Factory mediaSourceFactory;
    private final int audioSessionId;
    private final ArrayDeque<Runnable> pendingEvents = new ArrayDeque<>();
    private final Runnable endOfMediaRunnable = this::onEndOfMedia;

    @Nullable
    private MediaSource mediaSource;
    /** Counts the loads started; the result of an older one is dropped. */
    private int loadGeneration;
    private long durationMs = C.TIME_UNSET;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long positionUpdateRealtimeMs;
    private boolean clockRunning;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private float volume = 1f;
    private boolean flushingEvents;
    private boolean released;

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        Looper looper = Looper.myLooper();
        applicationLooper = looper != null ? looper : Looper.getMainLooper();
        handler = new Handler(applicationLooper);
        trackSelector = builder.trackSelector;
        mediaSourceFactory = builder.mediaSourceFactory;
        AudioManager audioManager = (AudioManager) builder.context.getSystemService(Context.AUDIO_SERVICE);
        audioSessionId = audioManager == null ? 0 : Math.max(0, audioManager.generateAudioSessionId());
    }

    /** Throws unless called on the thread of the player's application looper. */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.\nCurrent thread: '"
                    + Thread.currentThread().getName() + "'\nExpected thread: '"
                    + applicationLooper.getThread().getName() + "'");
        }
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    // Media

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        setMediaSource(mediaSourceFactory.createMediaSource(mediaItem));
    }

    /** Replaces the media; a prepared player opens the new media at once. */
    public void setMediaSource(MediaSource mediaSource) {
        verifyApplicationThread();
        beforeChange();
        this.mediaSource = mediaSource;
        loadGeneration++;
        durationMs = C.TIME_UNSET;
        positionMs = 0;
        MediaItem mediaItem = mediaSource.getMediaItem();
        // Only the transition is reported here; media3 also sends onTimelineChanged for the new
        // playlist.
        queueEvent(l -> l.onMediaItemTransition(mediaItem, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
        if (playbackState != STATE_IDLE) {
            startLoading();
        }
        afterChange();
    }

    /** The item of the media set last; null before any. */
    @Nullable
    public MediaItem getCurrentMediaItem() {
        return mediaSource == null ? null : mediaSource.getMediaItem();
    }

    /** The player holds one item. */
    public int getCurrentMediaItemIndex() {
        return 0;
    }

    @Override
    public boolean isCommandAvailable(int command) {
        // This is true for every command until release. media3 answers per command and state; for
        // example, it reports no seek to a next item when only one item is set.
        return !released;
    }

    // Preparation and state

    @Override
    public void prepare() {
        verifyApplicationThread();
        if (playbackState != STATE_IDLE) {
            return;
        }
        beforeChange();
        if (mediaSource == null) {
            setState(STATE_ENDED);
        } else {
            startLoading();
        }
        afterChange();
    }

    /** Has the source open its media on a background thread; the result comes back on the player's. */
    private void startLoading() {
        setState(STATE_BUFFERING);
        MediaSource source = mediaSource;
        int generation = ++loadGeneration;
        Thread thread = new Thread(() -> {
            Object result;
            try {
                result = source.open();
            } catch (IOException e) {
                result = e;
            } catch (RuntimeException e) {
                result = new IOException(e);
            }
            Object loaded = result;
            handler.post(() -> onLoaded(generation, loaded));
        }, "ExoPlayerImpl:Loader");
        thread.setDaemon(true);
        thread.start();
    }

    /** A load ended with the media's duration (a Long) or the IOException that stopped it. */
    private void onLoaded(int generation, Object result) {
        if (generation != loadGeneration || released || playbackState != STATE_BUFFERING) {
            return;
        }
        beforeChange();
        if (result instanceof IOException) {
            IOException e = (IOException) result;
            PlaybackException error = new PlaybackException(e.getMessage(), e, e instanceof DataSourceException
                    ? ((DataSourceException) e).reason : PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
            // Only onPlayerError is sent. media3 also sends onPlayerErrorChanged and keeps the
            // error for getPlayerError until the next prepare.
            queueEvent(l -> l.onPlayerError(error));
            setState(STATE_IDLE);
        } else {
            durationMs = (Long) result;
            positionMs = durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs);
            setState(atEnd() ? STATE_ENDED : STATE_READY);
        }
        afterChange();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        beforeChange();
        this.playWhenReady = playWhenReady;
        queueEvent(l -> l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST));
        afterChange();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady;
    }

    @Override
    public void stop() {
        verifyApplicationThread();
        beforeChange();
        loadGeneration++;
        setState(STATE_IDLE);
        afterChange();
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        beforeChange();
        loadGeneration++;
        released = true;
        clockRunning = false;
        playbackState = STATE_IDLE;
        handler.removeCallbacks(endOfMediaRunnable);
        pendingEvents.clear();
        listeners.clear();
    }

    // Position

    @Override
    public void seekTo(long positionMs) {
        seekTo(getCurrentMediaItemIndex(), positionMs);
    }

    public void seekTo(int mediaItemIndex, long positionMs) {
        verifyApplicationThread();
        beforeChange();
        // No onPositionDiscontinuity is sent for a seek here, unlike media3, which reports one
        // with the seek reason.
        this.positionMs = Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            setState(atEnd() ? STATE_ENDED : STATE_READY);
        }
        afterChange();
    }

    private void onEndOfMedia() {
        if (released || playbackState != STATE_READY) {
            return;
        }
        beforeChange();
        if (atEnd()) {
            setState(STATE_ENDED);
        }
        afterChange();
    }

    private boolean atEnd() {
        return durationMs != C.TIME_UNSET && positionMs >= durationMs;
    }

    /** The duration of the media, known once it is opened; C.TIME_UNSET for a stream. */
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs + (clockRunning ? SystemClock.elapsedRealtime() - positionUpdateRealtimeMs : 0);
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        // This always returns the defaults, where media3 returns the parameters last set.
        return PlaybackParameters.DEFAULT;
    }

    // Tracks, audio and video

    /** Nothing is extracted, so there are no tracks. */
    @Override
    public Tracks getCurrentTracks() {
        return Tracks.EMPTY;
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelector.getParameters();
    }

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        verifyApplicationThread();
        trackSelector.setParameters(parameters);
    }

    @Nullable
    @Override
    public Format getVideoFormat() {
        return null;
    }

    @Nullable
    @Override
    public Format getAudioFormat() {
        return null;
    }

    @Override
    public VideoSize getVideoSize() {
        return videoSize;
    }

    /** Keeps the attributes; no audio focus is taken, since nothing is played. */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        verifyApplicationThread();
        if (!this.audioAttributes.equals(audioAttributes)) {
            this.audioAttributes = audioAttributes;
            queueEvent(l -> l.onAudioAttributesChanged(audioAttributes));
            flushEvents();
        }
    }

    /** Nothing is played, so no audio can become noisy and there is nothing to pause for it. */
    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        verifyApplicationThread();
    }

    public int getAudioSessionId() {
        return audioSessionId;
    }

    @Override
    public void setVolume(float volume) {
        verifyApplicationThread();
        if (this.volume != volume) {
            // The value is not clamped here; media3 limits the volume to 0 through 1 before
            // comparing.
            this.volume = volume;
            queueEvent(l -> l.onVolumeChanged(volume));
            flushEvents();
        }
    }

    // Internals

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            queueEvent(l -> l.onPlaybackStateChanged(state));
        }
    }

    /** Folds the time played so far into the position, before something changes. */
    private void beforeChange() {
        positionMs = getCurrentPosition();
        positionUpdateRealtimeMs = SystemClock.elapsedRealtime();
    }

    /** Restarts the clock as the new state says, schedules the end, and tells the listeners. */
    private void afterChange() {
        positionUpdateRealtimeMs = SystemClock.elapsedRealtime();
        boolean playing = !released && isPlaying();
        if (playing != clockRunning) {
            clockRunning = playing;
            queueEvent(l -> l.onIsPlayingChanged(playing));
        }
        handler.removeCallbacks(endOfMediaRunnable);
        if (clockRunning && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endOfMediaRunnable, Math.max(0, durationMs - positionMs));
        }
        flushEvents();
    }

    /**
     * Each event reaches the listeners on its own; media3 also calls onEvents with the set of
     * events after each batch.
     */
    private void queueEvent(Consumer<Listener> event) {
        pendingEvents.add(() -> {
            for (Listener listener : listeners) {
                event.accept(listener);
            }
        });
    }

    /** Sends the queued events in order; events queued by a listener follow the current ones. */
    private void flushEvents() {
        if (flushingEvents) {
            return;
        }
        flushingEvents = true;
        try {
            Runnable event;
            while ((event = pendingEvents.poll()) != null) {
                event.run();
            }
        } finally {
            flushingEvents = false;
        }
    }
}
