/*
 * Wraps two framework calls that exist only on newer Android versions; on older ones they throw
 * NoSuchMethodError, so callers must check the SDK level first.
 */
package compat;

import android.app.AppOpsManager;
import android.view.Window;

/** Platform calls of the player screens that only newer Android versions have. */
public final class PlatformCompat {

    private PlatformCompat() {
    }

    /** Android 15+: the display rate follows the video instead of being balanced for power. */
    public static void disableFrameRatePowerSavings(Window window) {
        window.setFrameRatePowerSavingsBalanced(false);
    }

    /** Android 10+: whether the app may enter picture-in-picture (an AppOpsManager mode). */
    public static int checkPictureInPictureOp(AppOpsManager appOps, int uid, String packageName) {
        // Returns a mode such as MODE_ALLOWED or MODE_ERRORED instead of throwing when the check
        // fails.
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, packageName);
    }
}
