// Stand-in for the media3 ProgressiveMediaExtractor.Factory lambda (kind 7 over an
// ExtractorsFactory) under the first commit's name factory.ExtractorProvider.
package factory;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.ExtractorsFactory;

public final class ExtractorProvider implements ProgressiveMediaExtractor.Factory {

    private final ExtractorsFactory extractorsFactory;
    private final int kind;

    public ExtractorProvider(ExtractorsFactory extractorsFactory, int kind) {
        this.extractorsFactory = extractorsFactory;
        this.kind = kind;
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // The kind field and the playerId argument are not read here; each call builds a new
        // BundledExtractorsAdapter over extractorsFactory.
        return new BundledExtractorsAdapter(extractorsFactory);
    }
}
