// Stand-in for emoji2's MetadataRepo: the emoji typeface and its metadata.
package registry;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class Registry {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public Registry(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
