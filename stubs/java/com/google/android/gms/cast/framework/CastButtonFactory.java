// Stand-in for com.google.android.gms.cast.framework.CastButtonFactory: ties a MediaRouteButton to
// cast device discovery. No device is ever found, so the button has nothing to offer.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    /** Makes the button start cast discovery (CastContext) when the app first needs it. */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        // This stub ignores the button, unlike the library, which gives it the cast route
        // selector.
        CastContext.getSharedInstance(context);
    }
}
