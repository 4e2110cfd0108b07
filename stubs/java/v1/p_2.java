// Stand-in for media3's Format (v1.p_2), with the fields the player screens read.
package v1;

import androidx.media3.common.Format;

public final class p_2 {

    /** label, language, sampleMimeType. */
    public final String b;
    public final String d;
    public final String n;
    /** bitrate. */
    public final int j;
    /** width, height. */
    public final int u;
    public final int v;
    /** frameRate. */
    public final float y_3;
    /** channelCount, sampleRate. */
    public final int F;
    public final int G;

    public p_2(Format format) {
        b = format.label;
        d = format.language;
        n = format.sampleMimeType;
        j = format.bitrate;
        u = format.width;
        v = format.height;
        y_3 = format.frameRate;
        F = format.channelCount;
        G = format.sampleRate;
    }
}
