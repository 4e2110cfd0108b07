// Stand-in for androidx.nemosofts.utils.DeviceUtils: device facts (TV box or not, grid column
// width from the display, a stable device id).
package androidx.nemosofts.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Static helpers about the device the app runs on. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** TRUE when the UI mode is television (Android TV and TV boxes). */
    public static Boolean isTvBox(Context context) {
        int type = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Width in pixels of one of {@code columns} equal columns across the display, with a gap of
     * {@code gapDp} dp on both sides of every column. For example 1600 px and 8 columns with no
     * gap give 200.
     */
    public static int getColumnWidth(Context context, int columns, int gapDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapDp, metrics);
        return (int) ((metrics.widthPixels - (columns + 1) * gap) / columns);
    }

    /**
     * The device's ANDROID_ID. Where the system has none, an id derived from the build's
     * manufacturer, model and fingerprint, which is the same on every call.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            String seed = Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT;
            id = Long.toHexString(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits());
        }
        return id;
    }
}
