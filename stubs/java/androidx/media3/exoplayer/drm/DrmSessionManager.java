// Stand-in for androidx.media3.exoplayer.drm.DrmSessionManager: gives DRM sessions for protected
// tracks; the stand-in player decodes nothing, so it only reports what kind of crypto it offers.
package androidx.media3.exoplayer.drm;

import androidx.media3.common.C;
import androidx.media3.common.Format;

/**
 * DRM_UNSUPPORTED reports CRYPTO_TYPE_NONE for every format here, while media3's reports
 * CRYPTO_TYPE_UNSUPPORTED for a format that carries DRM init data.
 */
public interface DrmSessionManager {

    /** A manager for content without DRM: protected formats are unsupported. */
    DrmSessionManager DRM_UNSUPPORTED = format -> C.CRYPTO_TYPE_NONE;

    /** Returns the C.CRYPTO_TYPE_* used for a format. */
    int getCryptoType(Format format);
}
