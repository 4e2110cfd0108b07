/*
 * Shows a toast on OpenVPNActivity chosen by mode: 0 reports success with a long toast, and any
 * other mode reports an invalid file with a short one.
 */
package app.listeners;

import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import house.play.R;
import house.play.activity.OpenVPNActivity;

public final class ToastRunnable implements Runnable {
    /**
     * Only 0 is singled out; every other value shows the error message.
     */
    public final int mode;
    public final OpenVPNActivity activity;

    public ToastRunnable(OpenVPNActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        OpenVPNActivity activity = this.activity;
        switch (mode) {
            case 0:
                Toasty.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_LONG);
                return;
            default:
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), Toast.LENGTH_SHORT);
                return;
        }
    }
}
