// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaExtractor: the extractor a
// progressive source reads its container with (the stand-in source reads no container).
package androidx.media3.exoplayer.source;

import androidx.media3.exoplayer.analytics.PlayerId;

public interface ProgressiveMediaExtractor {

    interface Factory {
        ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId);
    }
}
