// Stand-in for androidx.media3.exoplayer.ExoPlayer: the player the screens build, and its Builder.
// The player built here (ExoPlayerImpl) keeps its media, position, play-when-ready and state, opens
// its media to find out whether it can be played, and plays nothing.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;

public interface ExoPlayer extends Player {

    class Builder {
        final Context context;
        TrackSelector trackSelector;
        MediaSource.Factory mediaSourceFactory;

        public Builder(Context context) {
            this(context, new DefaultRenderersFactory(context));
        }

        /** The renderers factory only carries decoder settings; nothing is rendered. */
        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.trackSelector = new DefaultTrackSelector(context);
            this.mediaSourceFactory = new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory());
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setMediaSourceFactory(MediaSource.Factory mediaSourceFactory) {
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        /** Builds the player; it belongs to the calling thread's looper, or the main one. */
        public ExoPlayer build() {
            // A builder here builds any number of players; media3's Builder throws on a second
            // build() and on setters called after it.
            return new ExoPlayerImpl(this);
        }
    }

    /** The format of the rendered video track; nothing is rendered, so null. */
    @Nullable
    Format getVideoFormat();

    /** The format of the rendered audio track; nothing is rendered, so null. */
    @Nullable
    Format getAudioFormat();
}
