// Stand-in for media3's DASH RangedUri.
package androidx.media3.exoplayer.dash.manifest;

public class RangedUri {
    public final String referenceUri;
    public final long start;
    public final long length;

    public RangedUri(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri;
        this.start = start;
        this.length = length;
    }
}
