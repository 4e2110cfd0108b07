// Stand-in for androidx.media3.exoplayer.ExoPlayer: the player the screens build, and its Builder.
// The player built here keeps its media, position, play-when-ready and state, opens its media to
// find out whether it can be played, and plays nothing.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public interface ExoPlayer extends Player {

    long DEFAULT_SEEK_BACK_INCREMENT_MS = 5000;
    long DEFAULT_SEEK_FORWARD_INCREMENT_MS = 15000;

    class Builder {
        final Context context;
        final RenderersFactory renderersFactory;
        @Nullable
        TrackSelector trackSelector;
        @Nullable
        MediaSource.Factory mediaSourceFactory;
        @Nullable
        BandwidthMeter bandwidthMeter;
        @Nullable
        Looper looper;
        AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
        boolean handleAudioFocus;
        boolean handleAudioBecomingNoisy;
        long seekBackIncrementMs = DEFAULT_SEEK_BACK_INCREMENT_MS;
        long seekForwardIncrementMs = DEFAULT_SEEK_FORWARD_INCREMENT_MS;
        boolean buildCalled;

        public Builder(Context context) {
            this(context, new DefaultRenderersFactory(context));
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setMediaSourceFactory(MediaSource.Factory mediaSourceFactory) {
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public Builder setBandwidthMeter(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
            return this;
        }

        public Builder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
            this.audioAttributes = audioAttributes;
            this.handleAudioFocus = handleAudioFocus;
            return this;
        }

        public Builder setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
            this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
            return this;
        }

        public Builder setSeekBackIncrementMs(long seekBackIncrementMs) {
            this.seekBackIncrementMs = seekBackIncrementMs;
            return this;
        }

        public Builder setSeekForwardIncrementMs(long seekForwardIncrementMs) {
            this.seekForwardIncrementMs = seekForwardIncrementMs;
            return this;
        }

        /** Builds the player; it belongs to the builder's looper, or the calling thread's, or the main one. */
        public ExoPlayer build() {
            return new ExoPlayerImpl(this);
        }

        /** Fills in the defaults and marks the builder used; a builder builds one player. */
        final void prepareForBuild() {
            if (buildCalled) {
                throw new IllegalStateException("build() has already been called");
            }
            buildCalled = true;
            if (trackSelector == null) {
                trackSelector = new DefaultTrackSelector(context);
            }
            if (mediaSourceFactory == null) {
                mediaSourceFactory = new DefaultMediaSourceFactory(context);
            }
            if (bandwidthMeter == null) {
                bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            }
            if (looper == null) {
                looper = Util.getCurrentOrMainLooper();
            }
        }
    }

    void setMediaSource(MediaSource mediaSource);

    void setMediaSource(MediaSource mediaSource, long startPositionMs);

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy);

    int getAudioSessionId();

    @Nullable
    Format getVideoFormat();

    @Nullable
    Format getAudioFormat();

    @Nullable
    TrackSelector getTrackSelector();

    @Nullable
    @Override
    ExoPlaybackException getPlayerError();
}
