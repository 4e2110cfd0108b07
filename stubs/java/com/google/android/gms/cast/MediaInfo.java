// Stand-in for com.google.android.gms.cast.MediaInfo: the content URL, stream type, MIME type and
// metadata of a media item sent to a cast device.
package com.google.android.gms.cast;

public class MediaInfo {

    public static final int STREAM_TYPE_BUFFERED = 1;

    private final String contentId;
    private int streamType = -1;
    private String contentType;
    private MediaMetadata metadata;

    MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public static class Builder {

        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            info.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
