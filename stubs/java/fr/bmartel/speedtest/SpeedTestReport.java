// Stand-in for the speed-test library's SpeedTestReport: the transfer rates measured so far.
package fr.bmartel.speedtest;

import java.math.BigDecimal;

public final class SpeedTestReport {
    /** Transfer rate in bytes per second. */
    public final BigDecimal d;
    /** Transfer rate in bits per second. */
    public final BigDecimal e;

    public SpeedTestReport(BigDecimal bytesPerSecond, BigDecimal bitsPerSecond) {
        this.d = bytesPerSecond;
        this.e = bitsPerSecond;
    }
}
