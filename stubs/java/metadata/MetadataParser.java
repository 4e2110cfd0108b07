// Stand-in for emoji2's MetadataListReader; only the member the merged code calls. The emoji
// metadata table is kept as the raw font table, unread.
package metadata;

import java.nio.ByteBuffer;

public final class MetadataParser {
    private MetadataParser() {
    }

    /** The metadata of an emoji font: a read-only view of the whole buffer. */
    public static ByteBuffer parse(ByteBuffer fontBuffer) {
        ByteBuffer view = fontBuffer.asReadOnlyBuffer();
        view.rewind();
        return view;
    }
}
