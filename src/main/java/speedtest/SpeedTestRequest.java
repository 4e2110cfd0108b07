/*
 * Measures download throughput by streaming url on a new thread, counting the bytes and reporting
 * the average rate since the start. Callers set the public fields and then call start(). The
 * listener is called on that worker thread, not on the main thread.
 */
package speedtest;

import fr.bmartel.speedtest.SpeedTestReport;

import android.content.Context;
import android.os.SystemClock;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import app.listeners.MultiCallback;

/**
 * One download speed test: url is downloaded on a worker thread, and the listener gets the rate
 * measured so far every 250 ms and once more at the end. Type 1 is a download test.
 */
public final class SpeedTestRequest {

    public Context context;
    public MultiCallback listener;
    public String url;
    public int type;

    public void start() {
        new Thread(this::run, "speed-test").start();
    }

    private void run() {
        try {
            // play.api.base, when set, points the test file's host at this machine too.
            String base = System.getProperty("play.api.base", "");
            // When the system property is set, its value replaces that fixed host prefix in url.
            // Otherwise url is used as is.
            String from = base.isEmpty() ? url : url.replace("https://files.example", base);
            HttpURLConnection connection = (HttpURLConnection) new URL(from).openConnection();
            // The 15-second limits apply to the connect and to each read. A stalled server ends
            // the test in the catch, with no final report.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            long start = SystemClock.elapsedRealtime();
            long lastReport = start;
            long bytes = 0;
            byte[] buffer = new byte[16384];
            try (InputStream in = connection.getInputStream()) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes += n;
                    long now = SystemClock.elapsedRealtime();
                    // Progress is sent at most once every 250 ms, timed from the last report,
                    // however small the reads are.
                    if (now - lastReport >= 250) {
                        report(bytes, now - start);
                        lastReport = now;
                    }
                }
            }
            // The final report comes even when the file arrived before the first 250 ms passed. A
            // stream that fails midway gets no final report.
            report(bytes, SystemClock.elapsedRealtime() - start);
        } catch (Exception e) {
            // no connection: the screen keeps its last reading
        }
    }

    private void report(long bytes, long millis) {
        // The rate is the average since the start. For example, 2,000,000 bytes in 500 ms gives
        // 4,000,000 bytes/s and, times 8, 32,000,000 bits/s. Math.max prevents division by zero
        // when millis is 0.
        BigDecimal perSecond = BigDecimal.valueOf(bytes * 1000.0 / Math.max(1, millis));
        listener.onSpeedSample(new SpeedTestReport(perSecond, perSecond.multiply(BigDecimal.valueOf(8))));
    }
}
