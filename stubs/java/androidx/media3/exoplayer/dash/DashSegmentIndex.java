// Stand-in for media3's DashSegmentIndex.
package androidx.media3.exoplayer.dash;

public interface DashSegmentIndex {
    long B();

    long D(long periodDurationUs);

    long E(long timeUs, long periodDurationUs);

    long a(long segmentNum);

    long c(long segmentNum, long periodDurationUs);

    long f(long nowUnixTimeUs, long periodDurationUs);

    long i(long periodDurationUs, long nowUnixTimeUs);

    androidx.media3.exoplayer.dash.manifest.RangedUri j(long segmentNum);

    long r(long periodDurationUs, long nowUnixTimeUs);

    boolean y();
}
