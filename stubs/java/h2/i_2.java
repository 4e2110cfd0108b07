// Stand-in for media3's DashSegmentIndex (R8 name h2.i_2); R8 names kept.
package h2;

public interface i_2 {
    long B();

    long D(long periodDurationUs);

    long E(long timeUs, long periodDurationUs);

    long a(long segmentNum);

    long c(long segmentNum, long periodDurationUs);

    long f(long nowUnixTimeUs, long periodDurationUs);

    long i(long periodDurationUs, long nowUnixTimeUs);

    i2.j j(long segmentNum);

    long r(long periodDurationUs, long nowUnixTimeUs);

    boolean y();
}
