// Stand-in for androidx.core.provider.FontsContractCompat: only FontInfo, the description of one
// fetched font.
package androidx.core.provider;

import android.net.Uri;

public class FontsContractCompat {

    private FontsContractCompat() {
    }

    public static class FontInfo {
        private final Uri mUri;
        private final int mResultCode;

        /**
         * Only the uri and result code are kept; this stub drops the ttc index, weight and italic
         * flag, which androidx keeps for getTtcIndex, getWeight and isItalic.
         */
        public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
            mUri = uri;
            mResultCode = resultCode;
        }

        public Uri getUri() {
            return mUri;
        }

        public int getResultCode() {
            return mResultCode;
        }
    }
}
