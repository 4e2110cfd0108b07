/*
 * Shows a short toast with the no-internet message whenever check() finds the device offline. It
 * returns nothing, so callers carry on either way and only the user is told.
 */
package connection;

import android.app.Activity;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import house.play.R;

/** Tells the user when the device has no network connection. */
public final class ConnectionChecker {

    private final Activity activity;

    public ConnectionChecker(Activity activity) {
        this.activity = activity;
    }

    /** Shows the "not connected" message when there is no connection. */
    public void check() {
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
