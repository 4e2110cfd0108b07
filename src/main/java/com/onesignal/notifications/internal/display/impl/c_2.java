package com.onesignal.notifications.internal.display.impl;

import android.app.Activity;
import android.app.PictureInPictureParams;

/** Picture-in-picture calls of the VOD player that R8 outlined into this class (not OneSignal). */
public final class c_2 {

    private c_2() {
    }

    /** A new picture-in-picture parameter builder. */
    public static PictureInPictureParams.Builder b() {
        return new PictureInPictureParams.Builder();
    }

    /** Puts the activity into picture-in-picture with the given parameters. */
    public static void s(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }
}
