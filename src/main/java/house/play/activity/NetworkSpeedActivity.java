/*
 * Speed test screen. It keeps the start, progress and result layouts, the needle and the two speed
 * labels in public fields, which the test run reads and updates. The start button posts
 * ActivityTask 6 to the main looper. getDegree turns a measured speed into a needle angle, and
 * formatSpeed turns bits per second into a label.
 */
package house.play.activity;

import helper.ActivityHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.listeners.ActivityTask;
import app.listeners.InsetsListener;

import house.play.R;

import java.util.Locale;

/**
 * The speed test: the start button runs SpeedTestRequest (ActivityTask 6); every sample turns the
 * needle (MultiCallback.onSpeedSample) and shows the speed.
 */
public class NetworkSpeedActivity extends LayoutActivity {

    public View startLayout, progressLayout, resultLayout, needleView;
    public TextView tvTotalSpeed, tvDownloadSpeed;
    /** The needle's angle now and at the previous sample. */
    public float currentDegree, lastDegree;

    @Override
    public int D() {
        return R.layout.activity_network_speed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(37));
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        startLayout = findViewById(R.id.ll_start);
        progressLayout = findViewById(R.id.ll_progress);
        resultLayout = findViewById(R.id.ll_result);
        needleView = findViewById(R.id.iv_needle);
        tvTotalSpeed = findViewById(R.id.tv_total_speed);
        tvDownloadSpeed = findViewById(R.id.tv_download_speed);
        // Posted to the main looper, so the test starts after the click has been handled.
        startLayout.setOnClickListener(v -> new Handler(Looper.getMainLooper()).post(new ActivityTask(this, 6)));
        // On a TV box the start button gets focus, so the remote's select key starts the test.
        if (DeviceUtils.isTvBox(this)) {
            startLayout.requestFocus();
        }
    }

    /**
     * The needle angle of a speed in Mbps on a gauge of 0 to 240 degrees, stretched at the low end:
     * 0-1 Mbps over the first 30 degrees, 1-10 up to 90, 10-50 up to 150, 50-100 up to 210,
     * 100-500 up to 240, and more stays at 240.
     */
    public static float getDegree(float mbps) {
        // Parallel breakpoint arrays of equal length; speeds ascend and each speeds[i] maps to
        // degrees[i].
        float[] speeds = {0, 1, 10, 50, 100, 500};
        float[] degrees = {0, 30, 90, 150, 210, 240};
        for (int i = 1; i < speeds.length; i++) {
            if (mbps <= speeds[i]) {
                // Linear between the two breakpoints around the speed. For example, 5 Mbps falls
                // in 1 to 10, giving 30 + 4 * 60 / 9 ≈ 56.7 degrees, and 75 Mbps gives 150 + 25 *
                // 60 / 50 = 180. Math.max turns a negative speed into 0 degrees.
                return degrees[i - 1] + (Math.max(mbps, 0) - speeds[i - 1]) * (degrees[i] - degrees[i - 1]) / (speeds[i] - speeds[i - 1]);
            }
        }
        // Reached only above 500 Mbps.
        return 240;
    }

    /** A speed in bits per second as "12.34 Mbps". */
    public static String formatSpeed(double speed) {
        // For example, 12,345,678 bits per second gives "12.35 Mbps". Locale.US keeps the decimal
        // point a dot on every device.
        return String.format(Locale.US, "%.2f Mbps", speed / 1000000.0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    ActivityHelper.goHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
