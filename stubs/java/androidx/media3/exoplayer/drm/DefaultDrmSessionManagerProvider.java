// Stand-in for androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider: no DRM for items
// without a DRM configuration, a manager for the configuration otherwise.
package androidx.media3.exoplayer.drm;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

public class DefaultDrmSessionManagerProvider {

    public DrmSessionManager get(MediaItem mediaItem) {
        MediaItem.DrmConfiguration configuration = mediaItem.localConfiguration == null
                ? null : mediaItem.localConfiguration.drmConfiguration;
        return configuration == null ? DrmSessionManager.DRM_UNSUPPORTED : createManager(configuration);
    }

    /**
     * Private in media3; reachable here for the first commit's renamed copy. The manager of a DRM
     * configuration: its content needs the platform's DRM, which this stand-in never opens.
     */
    protected static DrmSessionManager createManager(MediaItem.DrmConfiguration drmConfiguration) {
        // Every format gets CRYPTO_TYPE_FRAMEWORK here, even one without DRM init data, which
        // media3's DRM session manager reports as CRYPTO_TYPE_NONE.
        return format -> C.CRYPTO_TYPE_FRAMEWORK;
    }
}
