// Stand-in for com.google.android.gms.cast.MediaLoadOptions: how a cast device should start a
// media item (autoplay).
package com.google.android.gms.cast;

public class MediaLoadOptions {

    private final boolean autoplay;

    MediaLoadOptions(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public static class Builder {

        private boolean autoplay = true;

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(autoplay);
        }
    }
}
