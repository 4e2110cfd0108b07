/*
 * Forwards to DialogUtil.showDialog unchanged, so type decides which stored sort order the dialog
 * reads and writes.
 */
package dialog;

import android.app.Activity;

import app.util.RefreshCallback;

/** The list-order dialog under the name the live filter screen uses. */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void show(Activity activity, int type, RefreshCallback callback) {
        DialogUtil.showDialog(activity, type, callback);
    }
}
