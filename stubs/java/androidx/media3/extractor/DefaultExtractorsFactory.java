// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory: the player stand-in parses no
// media, so it makes no extractors; the options the app sets are kept.
package androidx.media3.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {

    private boolean constantBitrateSeekingEnabled;
    private int tsFlags;

    public synchronized DefaultExtractorsFactory setConstantBitrateSeekingEnabled(boolean enabled) {
        this.constantBitrateSeekingEnabled = enabled;
        return this;
    }

    public synchronized DefaultExtractorsFactory setTsExtractorFlags(int flags) {
        this.tsFlags = flags;
        return this;
    }

    public synchronized boolean isConstantBitrateSeekingEnabled() {
        return constantBitrateSeekingEnabled;
    }

    public synchronized int getTsExtractorFlags() {
        return tsFlags;
    }

    @Override
    public synchronized Extractor[] createExtractors() {
        return new Extractor[0];
    }
}
