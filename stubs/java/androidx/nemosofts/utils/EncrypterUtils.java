// Stand-in for androidx.nemosofts.utils.EncrypterUtils: Base64 decoding of text the server sends
// encoded (EPG titles, stream names).
package androidx.nemosofts.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encoding helpers for data. */
public final class EncrypterUtils {

    private EncrypterUtils() {
    }

    /** Decodes standard Base64 text (line breaks allowed) to a UTF-8 string. */
    public static String decodeBase64(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
