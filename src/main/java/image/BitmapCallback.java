/*
 * Two-step callback for a poster load: first the bitmap, which may be null, then a final
 * completion signal.
 */
package image;

import android.graphics.Bitmap;

/** Told when a poster bitmap has been loaded (null if it could not be), then that loading ended. */
public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap);

    void onComplete();
}
