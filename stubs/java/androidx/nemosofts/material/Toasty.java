// Stand-in for androidx.nemosofts.material.Toasty: shows a short message as an android.widget.Toast.
package androidx.nemosofts.material;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a message at once. Callers on a background thread are moved to the main thread, where a
 * Toast must be made.
 */
public final class Toasty {

    private Toasty() {
    }

    /** Shows {@code message} for {@code duration} (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void makeText(Context context, String message, int duration) {
        makeText(context, Boolean.FALSE, message, duration);
    }

    /**
     * Shows {@code message} for {@code duration}. The flag is used by the full-screen callers
     * (players, themed home screens): it places the message in the middle of the screen instead
     * of at the bottom.
     */
    public static void makeText(Context context, Boolean centered, String message, int duration) {
        Runnable show = () -> {
            Toast toast = Toast.makeText(context, message, duration);
            if (Boolean.TRUE.equals(centered)) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
