package android.support.v4.media.session;

import android.app.AppOpsManager;
import android.view.Window;

/** Platform calls of the player screens that R8 outlined by API level into this class. */
public final class y_2 {

    private y_2() {
    }

    /** Android 15+: the display rate follows the video instead of being balanced for power. */
    public static void C(Window window) {
        window.setFrameRatePowerSavingsBalanced(false);
    }

    /** Android 10+: whether the app may enter picture-in-picture (an AppOpsManager mode). */
    public static int a(AppOpsManager appOps, int uid, String packageName) {
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, packageName);
    }
}
