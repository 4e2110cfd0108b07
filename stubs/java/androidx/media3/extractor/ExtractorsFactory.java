// Stand-in for androidx.media3.extractor.ExtractorsFactory: makes the extractors a progressive
// source tries on its data (the stand-in sources extract nothing).
package androidx.media3.extractor;

public interface ExtractorsFactory {
}
