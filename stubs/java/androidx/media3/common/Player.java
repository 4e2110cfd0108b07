// Stand-in for androidx.media3.common.Player: the player interface the screens, PlayerView and the
// session code program against, with its states, commands and Listener.
package androidx.media3.common;

import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

public interface Player {

    /** No media, or stopped or failed. */
    int STATE_IDLE = 1;
    /** Cannot play from the current position yet, because data is still loading. */
    int STATE_BUFFERING = 2;
    /** Can play from the current position (and plays if play-when-ready is set). */
    int STATE_READY = 3;
    /** Has played to the end of the media. */
    int STATE_ENDED = 4;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    int PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS = 2;
    int PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY = 3;
    int PLAY_WHEN_READY_CHANGE_REASON_REMOTE = 4;
    int PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM = 5;

    int PLAYBACK_SUPPRESSION_REASON_NONE = 0;

    int TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0;
    int TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1;

    int MEDIA_ITEM_TRANSITION_REASON_REPEAT = 0;
    int MEDIA_ITEM_TRANSITION_REASON_AUTO = 1;
    int MEDIA_ITEM_TRANSITION_REASON_SEEK = 2;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    int COMMAND_INVALID = -1;
    int COMMAND_PLAY_PAUSE = 1;
    int COMMAND_PREPARE = 2;
    int COMMAND_STOP = 3;
    int COMMAND_SEEK_TO_DEFAULT_POSITION = 4;
    int COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM = 5;
    int COMMAND_SEEK_BACK = 11;
    int COMMAND_SEEK_FORWARD = 12;
    int COMMAND_SET_SPEED_AND_PITCH = 13;
    int COMMAND_GET_CURRENT_MEDIA_ITEM = 16;
    int COMMAND_GET_TIMELINE = 17;
    int COMMAND_GET_VOLUME = 22;
    int COMMAND_SET_VOLUME = 24;
    int COMMAND_SET_VIDEO_SURFACE = 27;
    int COMMAND_SET_TRACK_SELECTION_PARAMETERS = 29;
    int COMMAND_GET_TRACKS = 30;
    int COMMAND_SET_MEDIA_ITEM = 31;
    int COMMAND_RELEASE = 32;

    /** Receives player events, on the player's application looper. */
    interface Listener {

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerErrorChanged(@Nullable PlaybackException error) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        default void onAudioSessionIdChanged(int audioSessionId) {
        }

        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        default void onVolumeChanged(float volume) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onRenderedFirstFrame() {
        }
    }

    Looper getApplicationLooper();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void setMediaItem(MediaItem mediaItem, long startPositionMs);

    void setMediaItems(List<MediaItem> mediaItems);

    int getMediaItemCount();

    @Nullable
    MediaItem getCurrentMediaItem();

    int getCurrentMediaItemIndex();

    Timeline getCurrentTimeline();

    boolean isCommandAvailable(int command);

    void prepare();

    int getPlaybackState();

    @Nullable
    PlaybackException getPlayerError();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    boolean isLoading();

    void seekToDefaultPosition();

    void seekTo(long positionMs);

    void seekTo(int mediaItemIndex, long positionMs);

    long getSeekBackIncrement();

    void seekBack();

    long getSeekForwardIncrement();

    void seekForward();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setPlaybackSpeed(float speed);

    PlaybackParameters getPlaybackParameters();

    void stop();

    void release();

    Tracks getCurrentTracks();

    TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);

    MediaMetadata getMediaMetadata();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    boolean isCurrentMediaItemLive();

    boolean isCurrentMediaItemSeekable();

    AudioAttributes getAudioAttributes();

    void setVolume(float volume);

    float getVolume();

    VideoSize getVideoSize();
}
