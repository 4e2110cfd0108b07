// Stand-in for media3's internal androidx.media3.exoplayer.ExoPlayerImpl, the player ExoPlayer.Builder
// builds. Public and extendable here because the first commit reaches it under R8's names too
// (engine.PlayerEngine, e2.g0_2).
//
// It plays nothing. It keeps the media source, position, play-when-ready, playback parameters and
// state; prepare() moves to STATE_BUFFERING and has the source open its media (manifest or first
// bytes) on a background thread, then moves to STATE_READY, or reports a PlaybackException and moves
// to STATE_IDLE when the media cannot be opened. While ready and playing, the position follows the
// clock; with a known duration the player reaches STATE_ENDED at the end. Listeners are told on the
// application looper, in the order the real player uses.
package androidx.media3.exoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class ExoPlayerImpl extends BasePlayer implements ExoPlayer {

    /** The player's listeners (an internal field the first commit adds to directly). */
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    /** The size of the rendered video; nothing is rendered, so it stays {@link VideoSize#UNKNOWN}. */
    public VideoSize videoSize = VideoSize.UNKNOWN;

    private final Context context;
    private final Looper applicationLooper;
    private final Handler handler;
    private final TrackSelector trackSelector;
    private final MediaSource.Factory mediaSourceFactory;
    private final BandwidthMeter bandwidthMeter;
    private final long seekBackIncrementMs;
    private final long seekForwardIncrementMs;
    private final int audioSessionId;
    private final ArrayDeque<Runnable> pendingEvents = new ArrayDeque<>();
    private final MediaSource.MediaSourceCaller sourceCaller = this::onSourceInfoRefreshed;
    private final Runnable endOfMediaRunnable = this::onEndOfMedia;
    private final Runnable seekCompleteRunnable = this::onSeekComplete;
    private final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && playWhenReady) {
                setPlayWhenReady(false, PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY);
            }
        }
    };

    @Nullable
    private MediaSource mediaSource;
    private boolean sourcePrepared;
    private boolean timelineLoaded;
    private Timeline timeline = Timeline.EMPTY;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean isLoading;
    @Nullable
    private ExoPlaybackException playerError;
    private long positionMs;
    private long positionUpdateRealtimeMs;
    private boolean clockRunning;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private AudioAttributes audioAttributes;
    private boolean handleAudioFocus;
    private boolean handleAudioBecomingNoisy;
    private boolean becomingNoisyReceiverRegistered;
    private float volume = 1f;
    private boolean flushingEvents;
    private boolean released;

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        builder.prepareForBuild();
        this.context = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        this.applicationLooper = builder.looper;
        this.handler = new Handler(applicationLooper);
        this.trackSelector = builder.trackSelector;
        this.mediaSourceFactory = builder.mediaSourceFactory;
        this.bandwidthMeter = builder.bandwidthMeter;
        this.seekBackIncrementMs = builder.seekBackIncrementMs;
        this.seekForwardIncrementMs = builder.seekForwardIncrementMs;
        this.audioAttributes = builder.audioAttributes;
        this.handleAudioFocus = builder.handleAudioFocus;
        this.handleAudioBecomingNoisy = builder.handleAudioBecomingNoisy;
        this.audioSessionId = generateAudioSessionId(context);
    }

    private static int generateAudioSessionId(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int id = audioManager == null ? C.AUDIO_SESSION_ID_UNSET : audioManager.generateAudioSessionId();
            return id > 0 ? id : C.AUDIO_SESSION_ID_UNSET;
        } catch (Throwable e) {
            return C.AUDIO_SESSION_ID_UNSET;
        }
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
    public Looper getApplicationLooper() {
        return applicationLooper;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        verifyApplicationThread();
        listeners.remove(listener);
    }

    // Media

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        setMediaSource(mediaSource, 0);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, long startPositionMs) {
        verifyApplicationThread();
        beforeChange();
        boolean wasPrepared = playbackState != STATE_IDLE;
        releaseCurrentSource();
        handler.removeCallbacks(seekCompleteRunnable);
        this.mediaSource = mediaSource;
        MediaItem mediaItem = mediaSource.getMediaItem();
        timeline = new SinglePeriodTimeline(C.TIME_UNSET, false, true, false, null, mediaItem);
        timelineLoaded = false;
        positionMs = Math.max(0, startPositionMs == C.TIME_UNSET ? 0 : startPositionMs);
        Timeline newTimeline = timeline;
        queueEvent(l -> l.onTimelineChanged(newTimeline, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED));
        queueEvent(l -> l.onMediaItemTransition(mediaItem, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
        queueEvent(l -> l.onMediaMetadataChanged(mediaItem.mediaMetadata));
        if (wasPrepared) {
            startPreparing();
        }
        afterChange();
    }

    /** Plays (nothing of) the first item; a playlist stand-in is not needed by the app. */
    @Override
    public void setMediaItems(List<MediaItem> mediaItems) {
        if (mediaItems.isEmpty()) {
            verifyApplicationThread();
            beforeChange();
            releaseCurrentSource();
            mediaSource = null;
            timeline = Timeline.EMPTY;
            timelineLoaded = false;
            positionMs = 0;
            queueEvent(l -> l.onTimelineChanged(Timeline.EMPTY, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED));
            if (playbackState != STATE_IDLE) {
                setState(STATE_ENDED);
            }
            afterChange();
            return;
        }
        setMediaSource(mediaSourceFactory.createMediaSource(mediaItems.get(0)));
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        setMediaSource(mediaSourceFactory.createMediaSource(mediaItem), startPositionMs);
    }

    @Override
    public int getMediaItemCount() {
        return mediaSource == null ? 0 : 1;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return 0;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        return mediaSource == null ? MediaMetadata.EMPTY : mediaSource.getMediaItem().mediaMetadata;
    }

    @Override
    public boolean isCommandAvailable(int command) {
        return command != COMMAND_INVALID && !released;
    }

    // Preparation and state

    @Override
    public void prepare() {
        verifyApplicationThread();
        if (playbackState != STATE_IDLE) {
            return;
        }
        beforeChange();
        if (playerError != null) {
            playerError = null;
            queueEvent(l -> l.onPlayerErrorChanged(null));
        }
        if (mediaSource == null) {
            setState(STATE_ENDED);
        } else {
            startPreparing();
        }
        afterChange();
    }

    private void startPreparing() {
        setState(STATE_BUFFERING);
        setLoading(true);
        sourcePrepared = true;
        mediaSource.prepareSource(sourceCaller, bandwidthMeter.getTransferListener(), PlayerId.UNSET);
    }

    private void onSourceInfoRefreshed(MediaSource source, Timeline newTimeline) {
        if (source != mediaSource || released || playbackState == STATE_IDLE) {
            return;
        }
        try {
            source.maybeThrowSourceInfoRefreshError();
        } catch (IOException e) {
            onSourceError(e);
            return;
        }
        beforeChange();
        timeline = newTimeline;
        timelineLoaded = true;
        queueEvent(l -> l.onTimelineChanged(newTimeline, TIMELINE_CHANGE_REASON_SOURCE_UPDATE));
        setLoading(false);
        long durationMs = getDuration();
        if (durationMs != C.TIME_UNSET && positionMs > durationMs) {
            positionMs = durationMs;
        }
        if (playbackState == STATE_BUFFERING) {
            setState(durationMs != C.TIME_UNSET && positionMs >= durationMs ? STATE_ENDED : STATE_READY);
        }
        afterChange();
    }

    private void onSourceError(IOException error) {
        beforeChange();
        ExoPlaybackException exception = ExoPlaybackException.createForSource(error, errorCodeFor(error));
        playerError = exception;
        releaseCurrentSource();
        timelineLoaded = false;
        handler.removeCallbacks(seekCompleteRunnable);
        setLoading(false);
        queueEvent(l -> l.onPlayerErrorChanged(exception));
        queueEvent(l -> l.onPlayerError(exception));
        setState(STATE_IDLE);
        afterChange();
    }

    private static int errorCodeFor(IOException error) {
        if (error instanceof DataSourceException) {
            return ((DataSourceException) error).reason;
        } else if (error instanceof ParserException) {
            ParserException parserException = (ParserException) error;
            boolean manifest = parserException.dataType == C.DATA_TYPE_MANIFEST;
            if (parserException.contentIsMalformed) {
                return manifest ? PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED
                        : PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED;
            }
            return manifest ? PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED
                    : PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED;
        }
        return PlaybackException.ERROR_CODE_IO_UNSPECIFIED;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Nullable
    @Override
    public ExoPlaybackException getPlayerError() {
        return playerError;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
    }

    private void setPlayWhenReady(boolean playWhenReady, int reason) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        beforeChange();
        this.playWhenReady = playWhenReady;
        queueEvent(l -> l.onPlayWhenReadyChanged(playWhenReady, reason));
        afterChange();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void stop() {
        verifyApplicationThread();
        beforeChange();
        handler.removeCallbacks(seekCompleteRunnable);
        releaseCurrentSource();
        timelineLoaded = false;
        setLoading(false);
        if (playerError != null) {
            playerError = null;
            queueEvent(l -> l.onPlayerErrorChanged(null));
        }
        setState(STATE_IDLE);
        afterChange();
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        beforeChange();
        handler.removeCallbacks(seekCompleteRunnable);
        handler.removeCallbacks(endOfMediaRunnable);
        releaseCurrentSource();
        released = true;
        clockRunning = false;
        playbackState = STATE_IDLE;
        isLoading = false;
        updateBecomingNoisyReceiver();
        pendingEvents.clear();
        listeners.clear();
    }

    // Position

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        verifyApplicationThread();
        if (mediaItemIndex < 0 || (mediaSource != null && mediaItemIndex >= getMediaItemCount())) {
            return;
        }
        beforeChange();
        long durationMs = getDuration();
        long target = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        if (durationMs != C.TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        this.positionMs = target;
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            setState(STATE_BUFFERING);
            handler.removeCallbacks(seekCompleteRunnable);
            handler.post(seekCompleteRunnable);
        }
        afterChange();
    }

    private void onSeekComplete() {
        if (released || playbackState != STATE_BUFFERING || !timelineLoaded) {
            return;
        }
        beforeChange();
        long durationMs = getDuration();
        setState(durationMs != C.TIME_UNSET && positionMs >= durationMs ? STATE_ENDED : STATE_READY);
        afterChange();
    }

    private void onEndOfMedia() {
        if (released || playbackState != STATE_READY) {
            return;
        }
        beforeChange();
        long durationMs = getDuration();
        if (durationMs == C.TIME_UNSET || positionMs < durationMs) {
            afterChange();
            return;
        }
        positionMs = durationMs;
        setState(STATE_ENDED);
        afterChange();
    }

    @Override
    public long getSeekBackIncrement() {
        return seekBackIncrementMs;
    }

    @Override
    public long getSeekForwardIncrement() {
        return seekForwardIncrementMs;
    }

    @Override
    public long getDuration() {
        if (!timelineLoaded || timeline.isEmpty()) {
            return C.TIME_UNSET;
        }
        return timeline.getWindow(getCurrentMediaItemIndex(), window).getDurationMs();
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (clockRunning) {
            long elapsedMs = SystemClock.elapsedRealtime() - positionUpdateRealtimeMs;
            position += (long) (elapsedMs * playbackParameters.speed);
        }
        long durationMs = getDuration();
        if (durationMs != C.TIME_UNSET) {
            position = Math.min(position, durationMs);
        }
        return Math.max(0, position);
    }

    /** Nothing is loaded ahead of the position, since nothing is played. */
    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        verifyApplicationThread();
        if (this.playbackParameters.equals(playbackParameters)) {
            return;
        }
        beforeChange();
        this.playbackParameters = playbackParameters;
        queueEvent(l -> l.onPlaybackParametersChanged(playbackParameters));
        afterChange();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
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
        if (parameters.equals(trackSelector.getParameters())) {
            return;
        }
        trackSelector.setParameters(parameters);
        TrackSelectionParameters applied = trackSelector.getParameters();
        queueEvent(l -> l.onTrackSelectionParametersChanged(applied));
        flushEvents();
    }

    @Nullable
    @Override
    public TrackSelector getTrackSelector() {
        return trackSelector;
    }

    /** No video track is rendered. */
    @Nullable
    @Override
    public Format getVideoFormat() {
        return null;
    }

    /** No audio track is rendered. */
    @Nullable
    @Override
    public Format getAudioFormat() {
        return null;
    }

    @Override
    public VideoSize getVideoSize() {
        return videoSize;
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        verifyApplicationThread();
        this.handleAudioFocus = handleAudioFocus;
        if (this.audioAttributes.equals(audioAttributes)) {
            return;
        }
        this.audioAttributes = audioAttributes;
        queueEvent(l -> l.onAudioAttributesChanged(audioAttributes));
        flushEvents();
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    @Override
    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        verifyApplicationThread();
        this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
        updateBecomingNoisyReceiver();
    }

    @Override
    public int getAudioSessionId() {
        return audioSessionId;
    }

    @Override
    public void setVolume(float volume) {
        verifyApplicationThread();
        float clamped = Math.max(0f, Math.min(1f, volume));
        if (this.volume == clamped) {
            return;
        }
        this.volume = clamped;
        queueEvent(l -> l.onVolumeChanged(clamped));
        flushEvents();
    }

    @Override
    public float getVolume() {
        return volume;
    }

    // Internals

    private void releaseCurrentSource() {
        if (mediaSource != null && sourcePrepared) {
            sourcePrepared = false;
            mediaSource.releaseSource(sourceCaller);
        }
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        queueEvent(l -> l.onPlaybackStateChanged(state));
    }

    private void setLoading(boolean loading) {
        if (isLoading == loading) {
            return;
        }
        isLoading = loading;
        queueEvent(l -> l.onIsLoadingChanged(loading));
    }

    /** Folds the time played so far into the position, before something changes. */
    private void beforeChange() {
        positionMs = getCurrentPosition();
        positionUpdateRealtimeMs = SystemClock.elapsedRealtime();
    }

    /** Restarts the clock as the new state says, tells the listeners, and schedules the end. */
    private void afterChange() {
        positionUpdateRealtimeMs = SystemClock.elapsedRealtime();
        boolean playing = !released && isPlaying();
        if (playing != clockRunning) {
            clockRunning = playing;
            queueEvent(l -> l.onIsPlayingChanged(playing));
        }
        handler.removeCallbacks(endOfMediaRunnable);
        long durationMs = getDuration();
        if (clockRunning && durationMs != C.TIME_UNSET) {
            long remainingMs = (long) ((durationMs - positionMs) / playbackParameters.speed);
            handler.postDelayed(endOfMediaRunnable, Math.max(0, remainingMs));
        }
        updateBecomingNoisyReceiver();
        flushEvents();
    }

    private void updateBecomingNoisyReceiver() {
        boolean register = !released && handleAudioBecomingNoisy && playWhenReady
                && (playbackState == STATE_BUFFERING || playbackState == STATE_READY);
        if (register == becomingNoisyReceiverRegistered) {
            return;
        }
        becomingNoisyReceiverRegistered = register;
        try {
            if (register) {
                context.registerReceiver(becomingNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            } else {
                context.unregisterReceiver(becomingNoisyReceiver);
            }
        } catch (RuntimeException e) {
            becomingNoisyReceiverRegistered = false;
        }
    }

    private void queueEvent(Consumer<Listener> event) {
        pendingEvents.add(() -> {
            for (Listener listener : listeners) {
                event.accept(listener);
            }
        });
    }

    /** Sends the queued events in order; events queued by a listener follow after the current ones. */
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
