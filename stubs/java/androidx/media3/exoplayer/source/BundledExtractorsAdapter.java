// Stand-in for androidx.media3.exoplayer.source.BundledExtractorsAdapter: a progressive extractor
// that tries the extractors of an ExtractorsFactory.
package androidx.media3.exoplayer.source;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

public final class BundledExtractorsAdapter implements ProgressiveMediaExtractor {

    private final ExtractorsFactory extractorsFactory;
    private Extractor[] extractors;

    public BundledExtractorsAdapter(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    /** The extractors to try, made on first use. */
    public Extractor[] getExtractors() {
        if (extractors == null) {
            extractors = extractorsFactory.createExtractors();
        }
        return extractors;
    }

    @Override
    public void release() {
        if (extractors != null) {
            for (Extractor extractor : extractors) {
                extractor.release();
            }
            extractors = null;
        }
    }
}
