// Stand-in for androidx.media3.extractor.Extractor: reads samples out of a container format.
package androidx.media3.extractor;

public interface Extractor {

    void release();
}
