// Stand-in for androidx.media3.common.AudioAttributes: the attributes the player hands to the
// audio output (content type, usage, capture policy).
package androidx.media3.common;

public final class AudioAttributes {

    public static final AudioAttributes DEFAULT = new AudioAttributes(0, 0, 1, 1, 0, false);

    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;
    public final boolean isContentSpatialized;

    /**
     * Private in media3; the first commit's player screens build their attributes with this
     * constructor, so it is reachable here.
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

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AudioAttributes)) {
            return false;
        }
        AudioAttributes o = (AudioAttributes) obj;
        return contentType == o.contentType && flags == o.flags && usage == o.usage
                && allowedCapturePolicy == o.allowedCapturePolicy
                && spatializationBehavior == o.spatializationBehavior
                && isContentSpatialized == o.isContentSpatialized;
    }

    @Override
    public int hashCode() {
        // The hash leaves out the last two fields and starts from zero, so its values differ from
        // media3's, which also mixes in spatializationBehavior; objects that are equal still hash
        // alike.
        return ((contentType * 31 + flags) * 31 + usage) * 31 + allowedCapturePolicy;
    }
}
