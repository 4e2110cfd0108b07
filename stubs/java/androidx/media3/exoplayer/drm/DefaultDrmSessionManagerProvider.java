// Stand-in for androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider: no DRM for items
// without a DRM configuration, one manager per DRM configuration otherwise.
package androidx.media3.exoplayer.drm;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

public class DefaultDrmSessionManagerProvider implements DrmSessionManagerProvider {

    private final Object lock = new Object();
    @Nullable
    private MediaItem.DrmConfiguration drmConfiguration;
    @Nullable
    private DrmSessionManager manager;

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        if (mediaItem.localConfiguration == null || mediaItem.localConfiguration.drmConfiguration == null) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }
        MediaItem.DrmConfiguration configuration = mediaItem.localConfiguration.drmConfiguration;
        synchronized (lock) {
            if (!configuration.equals(drmConfiguration)) {
                drmConfiguration = configuration;
                manager = createManager(configuration);
            }
            return manager;
        }
    }

    /**
     * Private in media3; reachable here for the first commit's renamed copy. The manager of a DRM
     * configuration: its content needs the platform's DRM, which this stand-in never opens.
     */
    protected static DrmSessionManager createManager(MediaItem.DrmConfiguration drmConfiguration) {
        return format -> C.CRYPTO_TYPE_FRAMEWORK;
    }
}
