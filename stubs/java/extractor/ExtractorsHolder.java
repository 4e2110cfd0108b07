// Stand-in for media3's DefaultExtractorsFactory under the first commit's name
// extractor.ExtractorsHolder.
package extractor;

import androidx.media3.extractor.DefaultExtractorsFactory;

public class ExtractorsHolder extends DefaultExtractorsFactory {
}
