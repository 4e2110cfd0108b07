/*
 * Closes whatever dialog DialogUtils.wallpaperDialog holds when the view it is set on is clicked.
 */
package app.dialog;

import android.view.View;

/** Back button (25) and background (26) of the wallpaper dialog: both close it. */
public final class DialogClickListener implements View.OnClickListener {

    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The null check makes a click before any dialog is set do nothing. After the dismiss, the
        // field keeps its reference.
        if (DialogUtils.wallpaperDialog != null) {
            DialogUtils.wallpaperDialog.dismiss();
        }
    }
}
