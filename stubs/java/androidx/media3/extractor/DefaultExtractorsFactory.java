// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory: the player stand-in parses no
// media; the option the app sets is kept.
package androidx.media3.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {

    private boolean constantBitrateSeekingEnabled;

    public synchronized DefaultExtractorsFactory setConstantBitrateSeekingEnabled(boolean enabled) {
        this.constantBitrateSeekingEnabled = enabled;
        return this;
    }
}
