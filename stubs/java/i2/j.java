// Stand-in for media3's DASH RangedUri (R8 name i2.j).
package i2;

public class j {
    public final String referenceUri;
    public final long start;
    public final long length;

    public j(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri;
        this.start = start;
        this.length = length;
    }
}
