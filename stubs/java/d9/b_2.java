// Stand-in for a static holder d9.b_2 that merges Firebase in-app-messaging's Logging
// (s, t, u) and the item animator that list screens install (h).
package d9;

import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class b_2 {
    private static final String TAG = "FIAM.Headless";

    private b_2() {
    }

    /** Debug log line. */
    public static void s(String message) {
        // Logs every time, unlike in-app-messaging's Logging, which checks Log.isLoggable first.
        Log.d(TAG, message);
    }

    /** Info log line. */
    public static void t(String message) {
        Log.i(TAG, message);
    }

    /** Warning log line. */
    public static void u(String message) {
        Log.w(TAG, message);
    }

    /** A new default item animator for a list. */
    public static RecyclerView.ItemAnimator h() {
        return new DefaultItemAnimator();
    }
}
