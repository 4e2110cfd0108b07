// Stand-in for the speed-test library's report (R8 name f7.d_2, fr.bmartel.speedtest
// SpeedTestReport): the transfer rates measured so far.
package f7;

import java.math.BigDecimal;

public final class d_2 {
    /** Transfer rate in bytes per second. */
    public final BigDecimal d;
    /** Transfer rate in bits per second. */
    public final BigDecimal e;

    public d_2(BigDecimal bytesPerSecond, BigDecimal bitsPerSecond) {
        this.d = bytesPerSecond;
        this.e = bitsPerSecond;
    }
}
