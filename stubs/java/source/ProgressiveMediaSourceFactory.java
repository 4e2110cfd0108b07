// Stand-in for media3's ProgressiveMediaSource under the first commit's name
// source.ProgressiveMediaSourceFactory, built through the full constructor of ProgressiveMediaSource.
package source;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.concurrent.Executor;

/**
 * Passes every argument unchanged to the ProgressiveMediaSource constructor and adds no behaviour
 * of its own.
 */
public class ProgressiveMediaSourceFactory extends ProgressiveMediaSource {

    public ProgressiveMediaSourceFactory(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
                                         ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory,
                                         DrmSessionManager drmSessionManager,
                                         LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                         int continueLoadingCheckIntervalBytes, @Nullable Executor downloadExecutor) {
        super(mediaItem, dataSourceFactory, progressiveMediaExtractorFactory, drmSessionManager,
                loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes, downloadExecutor);
    }
}
