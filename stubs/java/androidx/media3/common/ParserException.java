// Stand-in for androidx.media3.common.ParserException: media or a manifest that could not be parsed.
package androidx.media3.common;

import androidx.annotation.Nullable;

import java.io.IOException;

public class ParserException extends IOException {

    /** Whether the content is malformed (true) or just unsupported (false). */
    public final boolean contentIsMalformed;
    public final int dataType;

    protected ParserException(@Nullable String message, @Nullable Throwable cause,
                              boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    public static ParserException createForMalformedManifest(@Nullable String message, @Nullable Throwable cause) {
        return new ParserException(message, cause, true, C.DATA_TYPE_MANIFEST);
    }

    public static ParserException createForMalformedContainer(@Nullable String message, @Nullable Throwable cause) {
        return new ParserException(message, cause, true, C.DATA_TYPE_MEDIA);
    }

    public static ParserException createForUnsupportedContainerFeature(@Nullable String message) {
        return new ParserException(message, null, false, C.DATA_TYPE_MEDIA);
    }
}
