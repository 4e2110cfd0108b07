// Stand-in for androidx.media3.extractor.ExtractorsFactory: makes the extractors a progressive
// source tries on its data.
package androidx.media3.extractor;

public interface ExtractorsFactory {

    Extractor[] createExtractors();
}
