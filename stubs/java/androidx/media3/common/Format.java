// Stand-in for androidx.media3.common.Format: the properties of one track (codec, size, language).
package androidx.media3.common;

import androidx.annotation.Nullable;

public final class Format {

    public static final int NO_VALUE = -1;

    @Nullable public final String label;
    @Nullable public final String language;
    /** The peak bitrate if known, else the average bitrate. */
    public final int bitrate;
    @Nullable public final String codecs;
    @Nullable public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;

    /**
     * The language is stored as given, where media3's Format normalizes the code; this stub also
     * has no equals or hashCode, so two formats with the same values compare unequal, unlike
     * media3.
     */
    private Format(Builder b) {
        label = b.label;
        language = b.language;
        bitrate = b.peakBitrate != NO_VALUE ? b.peakBitrate : b.averageBitrate;
        codecs = b.codecs;
        sampleMimeType = b.sampleMimeType;
        width = b.width;
        height = b.height;
        frameRate = b.frameRate;
        channelCount = b.channelCount;
        sampleRate = b.sampleRate;
    }

    public static final class Builder {
        @Nullable private String label;
        @Nullable private String language;
        private int averageBitrate = NO_VALUE;
        private int peakBitrate = NO_VALUE;
        @Nullable private String codecs;
        @Nullable private String sampleMimeType;
        private int width = NO_VALUE;
        private int height = NO_VALUE;
        private float frameRate = NO_VALUE;
        private int channelCount = NO_VALUE;
        private int sampleRate = NO_VALUE;

        public Builder setLabel(@Nullable String label) { this.label = label; return this; }

        public Builder setLanguage(@Nullable String language) { this.language = language; return this; }

        public Builder setAverageBitrate(int averageBitrate) { this.averageBitrate = averageBitrate; return this; }

        public Builder setPeakBitrate(int peakBitrate) { this.peakBitrate = peakBitrate; return this; }

        public Builder setCodecs(@Nullable String codecs) { this.codecs = codecs; return this; }

        public Builder setSampleMimeType(@Nullable String mimeType) { this.sampleMimeType = mimeType; return this; }

        public Builder setWidth(int width) { this.width = width; return this; }

        public Builder setHeight(int height) { this.height = height; return this; }

        public Builder setFrameRate(float frameRate) { this.frameRate = frameRate; return this; }

        public Builder setChannelCount(int channelCount) { this.channelCount = channelCount; return this; }

        public Builder setSampleRate(int sampleRate) { this.sampleRate = sampleRate; return this; }

        public Format build() {
            return new Format(this);
        }
    }
}
