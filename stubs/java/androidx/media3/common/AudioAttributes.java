// Stand-in for androidx.media3.common.AudioAttributes: the attributes the player hands to the
// audio output (content type, usage, capture policy).
package androidx.media3.common;

public final class AudioAttributes {

    public static final AudioAttributes DEFAULT = new Builder().build();

    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;
    public final boolean isContentSpatialized;

    /**
     * Private in media3; the first commit's player screens build their attributes with this
     * constructor (contentType, flags, usage, allowedCapturePolicy, spatializationBehavior,
     * isContentSpatialized), so it is reachable here.
     */
    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy,
                           int spatializationBehavior, boolean isContentSpatialized) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
        this.isContentSpatialized = isContentSpatialized;
    }

    /** Returns the platform attributes these stand for. */
    public android.media.AudioAttributes getPlatformAudioAttributes() {
        return new android.media.AudioAttributes.Builder()
                .setContentType(contentType)
                .setFlags(flags)
                .setUsage(usage)
                .build();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AudioAttributes)) {
            return false;
        }
        AudioAttributes other = (AudioAttributes) obj;
        return contentType == other.contentType && flags == other.flags && usage == other.usage
                && allowedCapturePolicy == other.allowedCapturePolicy
                && spatializationBehavior == other.spatializationBehavior
                && isContentSpatialized == other.isContentSpatialized;
    }

    @Override
    public int hashCode() {
        int result = 527 + contentType;
        result = 31 * result + flags;
        result = 31 * result + usage;
        result = 31 * result + allowedCapturePolicy;
        return 31 * result + spatializationBehavior;
    }

    public static final class Builder {
        private int contentType = C.AUDIO_CONTENT_TYPE_UNKNOWN;
        private int flags;
        private int usage = C.USAGE_MEDIA;
        private int allowedCapturePolicy = C.ALLOW_CAPTURE_BY_ALL;
        private int spatializationBehavior = C.SPATIALIZATION_BEHAVIOR_AUTO;

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setAllowedCapturePolicy(int allowedCapturePolicy) {
            this.allowedCapturePolicy = allowedCapturePolicy;
            return this;
        }

        public Builder setSpatializationBehavior(int spatializationBehavior) {
            this.spatializationBehavior = spatializationBehavior;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, flags, usage, allowedCapturePolicy,
                    spatializationBehavior, false);
        }
    }
}
