// Stand-in for androidx.media3.common.MediaItem: what to play (URI, MIME type, DRM) and how to
// describe it.
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class MediaItem {

    public static final String DEFAULT_MEDIA_ID = "";

    public static final MediaItem EMPTY = new Builder().build();

    public final String mediaId;
    /** Where to load the item from; null for an item without a URI. */
    @Nullable
    public final LocalConfiguration localConfiguration;
    public final MediaMetadata mediaMetadata;
    public final RequestMetadata requestMetadata;

    private MediaItem(String mediaId, @Nullable LocalConfiguration localConfiguration,
                      MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }

    public static MediaItem fromUri(String uri) {
        return new Builder().setUri(uri).build();
    }

    public static MediaItem fromUri(Uri uri) {
        return new Builder().setUri(uri).build();
    }

    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.mediaId = mediaId;
        builder.mediaMetadata = mediaMetadata;
        builder.requestMetadata = requestMetadata;
        if (localConfiguration != null) {
            builder.uri = localConfiguration.uri;
            builder.mimeType = localConfiguration.mimeType;
            builder.drmConfiguration = localConfiguration.drmConfiguration;
        }
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem other = (MediaItem) obj;
        return mediaId.equals(other.mediaId)
                && Objects.equals(localConfiguration, other.localConfiguration)
                && mediaMetadata.equals(other.mediaMetadata);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mediaId, localConfiguration, mediaMetadata);
    }

    public static final class Builder {
        private String mediaId;
        @Nullable
        private Uri uri;
        @Nullable
        private String mimeType;
        @Nullable
        private DrmConfiguration drmConfiguration;
        private MediaMetadata mediaMetadata = MediaMetadata.EMPTY;
        private RequestMetadata requestMetadata = RequestMetadata.EMPTY;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setUri(@Nullable String uri) {
            return setUri(uri == null ? null : Uri.parse(uri));
        }

        public Builder setUri(@Nullable Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setDrmConfiguration(@Nullable DrmConfiguration drmConfiguration) {
            this.drmConfiguration = drmConfiguration;
            return this;
        }

        public Builder setMediaMetadata(MediaMetadata mediaMetadata) {
            this.mediaMetadata = mediaMetadata;
            return this;
        }

        public Builder setRequestMetadata(RequestMetadata requestMetadata) {
            this.requestMetadata = requestMetadata;
            return this;
        }

        public MediaItem build() {
            LocalConfiguration localConfiguration = uri == null
                    ? null : new LocalConfiguration(uri, mimeType, drmConfiguration);
            return new MediaItem(mediaId != null ? mediaId : DEFAULT_MEDIA_ID, localConfiguration,
                    mediaMetadata, requestMetadata);
        }
    }

    /** Where and how the item is loaded. */
    public static final class LocalConfiguration {
        public final Uri uri;
        @Nullable
        public final String mimeType;
        @Nullable
        public final DrmConfiguration drmConfiguration;

        private LocalConfiguration(Uri uri, @Nullable String mimeType,
                                   @Nullable DrmConfiguration drmConfiguration) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.drmConfiguration = drmConfiguration;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof LocalConfiguration)) {
                return false;
            }
            LocalConfiguration other = (LocalConfiguration) obj;
            return uri.equals(other.uri) && Objects.equals(mimeType, other.mimeType)
                    && Objects.equals(drmConfiguration, other.drmConfiguration);
        }

        @Override
        public int hashCode() {
            return Objects.hash(uri, mimeType, drmConfiguration);
        }
    }

    /** DRM settings of an item: the scheme and where its licences come from. */
    public static final class DrmConfiguration {
        public final UUID scheme;
        @Nullable
        public final Uri licenseUri;
        public final Map<String, String> licenseRequestHeaders;

        private DrmConfiguration(Builder builder) {
            this.scheme = builder.scheme;
            this.licenseUri = builder.licenseUri;
            this.licenseRequestHeaders = Collections.unmodifiableMap(new HashMap<>(builder.licenseRequestHeaders));
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof DrmConfiguration)) {
                return false;
            }
            DrmConfiguration other = (DrmConfiguration) obj;
            return scheme.equals(other.scheme) && Objects.equals(licenseUri, other.licenseUri)
                    && licenseRequestHeaders.equals(other.licenseRequestHeaders);
        }

        @Override
        public int hashCode() {
            return Objects.hash(scheme, licenseUri, licenseRequestHeaders);
        }

        public static final class Builder {
            private final UUID scheme;
            @Nullable
            private Uri licenseUri;
            private Map<String, String> licenseRequestHeaders = new HashMap<>();

            public Builder(UUID scheme) {
                this.scheme = scheme;
            }

            public Builder setLicenseUri(@Nullable String licenseUri) {
                this.licenseUri = licenseUri == null ? null : Uri.parse(licenseUri);
                return this;
            }

            public Builder setLicenseRequestHeaders(Map<String, String> headers) {
                this.licenseRequestHeaders = new HashMap<>(headers);
                return this;
            }

            public DrmConfiguration build() {
                return new DrmConfiguration(this);
            }
        }
    }

    /** Metadata that helps a session find the item again. */
    public static final class RequestMetadata {
        public static final RequestMetadata EMPTY = new Builder().build();

        @Nullable
        public final Uri mediaUri;
        @Nullable
        public final String searchQuery;
        @Nullable
        public final Bundle extras;

        private RequestMetadata(Builder builder) {
            this.mediaUri = builder.mediaUri;
            this.searchQuery = builder.searchQuery;
            this.extras = builder.extras;
        }

        public static final class Builder {
            @Nullable
            private Uri mediaUri;
            @Nullable
            private String searchQuery;
            @Nullable
            private Bundle extras;

            public Builder setMediaUri(@Nullable Uri mediaUri) {
                this.mediaUri = mediaUri;
                return this;
            }

            public Builder setSearchQuery(@Nullable String searchQuery) {
                this.searchQuery = searchQuery;
                return this;
            }

            public Builder setExtras(@Nullable Bundle extras) {
                this.extras = extras;
                return this;
            }

            public RequestMetadata build() {
                return new RequestMetadata(this);
            }
        }
    }
}
