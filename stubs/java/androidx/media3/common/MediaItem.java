// Stand-in for androidx.media3.common.MediaItem: what to play (its URI) and how to describe it.
package androidx.media3.common;

import android.net.Uri;

import androidx.annotation.Nullable;

public final class MediaItem {

    public final String mediaId;
    /** Where to load the item from. */
    @Nullable
    public final LocalConfiguration localConfiguration;
    public final MediaMetadata mediaMetadata = MediaMetadata.EMPTY;
    public final RequestMetadata requestMetadata = RequestMetadata.EMPTY;

    private MediaItem(String mediaId, @Nullable LocalConfiguration localConfiguration) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
    }

    public static MediaItem fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem("", new LocalConfiguration(uri));
    }

    /** Where the item is loaded from; an item made from a URI has no DRM configuration. */
    public static final class LocalConfiguration {
        public final Uri uri;
        @Nullable
        public final DrmConfiguration drmConfiguration = null;

        private LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    /** DRM settings of an item (the app plays no protected items, so it never builds one). */
    public static final class DrmConfiguration {
        private DrmConfiguration() {
        }
    }

    /** Metadata that helps a session find the item again. */
    public static final class RequestMetadata {
        public static final RequestMetadata EMPTY = new RequestMetadata();

        @Nullable
        public final Uri mediaUri = null;

        private RequestMetadata() {
        }
    }
}
