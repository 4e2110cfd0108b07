// Stand-in for media3's ExoPlayer.Builder (e2.p_2): c setTrackSelector,
// b setMediaSourceFactory, a build (an e2.g0_2).
package e2;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public class p_2 extends ExoPlayer.Builder {

    public p_2(Context context, RenderersFactory renderersFactory) {
        super(context, renderersFactory);
    }

    public p_2 c(TrackSelector trackSelector) {
        setTrackSelector(trackSelector);
        return this;
    }

    public p_2 b(MediaSource.Factory mediaSourceFactory) {
        setMediaSourceFactory(mediaSourceFactory);
        return this;
    }

    public g0_2 a() {
        return new g0_2(this);
    }

    /**
     * Skips media3's once-only build check: each call makes a new player instead of throwing.
     */
    @Override
    public g0_2 build() {
        return a();
    }
}
