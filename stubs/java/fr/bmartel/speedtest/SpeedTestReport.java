// Stand-in for the speed-test library's SpeedTestReport: the transfer rates measured so far.
package fr.bmartel.speedtest;

import java.math.BigDecimal;

public final class SpeedTestReport {
    private final BigDecimal transferRateOctet;
    private final BigDecimal transferRateBit;

    public SpeedTestReport(BigDecimal bytesPerSecond, BigDecimal bitsPerSecond) {
        this.transferRateOctet = bytesPerSecond;
        this.transferRateBit = bitsPerSecond;
    }

    /** Transfer rate in bytes per second. */
    public BigDecimal getTransferRateOctet() {
        return transferRateOctet;
    }

    /** Transfer rate in bits per second. */
    public BigDecimal getTransferRateBit() {
        return transferRateBit;
    }
}
