/*
 * Wraps two picture-in-picture framework calls that exist only from Android 8.0 (API 26), so
 * callers must check the version first.
 */
package compat;

import android.app.Activity;
import android.app.PictureInPictureParams;

/** Picture-in-picture calls of the VOD player. */
public final class PictureInPictureCompat {

    private PictureInPictureCompat() {
    }

    /** A new picture-in-picture parameter builder. */
    public static PictureInPictureParams.Builder newParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /** Puts the activity into picture-in-picture with the given parameters. */
    public static void enter(Activity activity, PictureInPictureParams params) {
        // The boolean result of entering picture-in-picture is not returned to the caller.
        activity.enterPictureInPictureMode(params);
    }
}
