// Stand-in for media3's ProgressiveMediaSource (u2.u0_2), built through the
// full constructor (see androidx.media3.exoplayer.source.ProgressiveMediaSource).
package u2;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.concurrent.Executor;

/**
 * Forwards all seven arguments unchanged to ProgressiveMediaSource's constructor; nothing else is
 * added.
 */
public class u0_2 extends ProgressiveMediaSource {

    public u0_2(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
                ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory,
                DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                int continueLoadingCheckIntervalBytes, @Nullable Executor downloadExecutor) {
        super(mediaItem, dataSourceFactory, progressiveMediaExtractorFactory, drmSessionManager,
                loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes, downloadExecutor);
    }
}
