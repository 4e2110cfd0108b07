// Stand-in for media3's DefaultDrmSessionManagerProvider under the first commit's name
// helper.DrmSessionHelper (21 is the kind of its constructor call).
package helper;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public class DrmSessionHelper extends DefaultDrmSessionManagerProvider {

    public DrmSessionHelper(int kind) {
    }

    public DrmSessionManager getDrmSessionManager(MediaItem mediaItem) {
        return get(mediaItem);
    }

    public static DrmSessionManager createDrmSessionManager(MediaItem.DrmConfiguration drmConfiguration) {
        return createManager(drmConfiguration);
    }
}
