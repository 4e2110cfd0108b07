/*
 * Handles a notice button by dismissing the shared static dialog and opening the store listing
 * only for mode 2. The activity is always finished afterwards.
 */
package dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import house.play.activity.DialogActivity;

/**
 * Buttons of the start screen's notice dialog. Mode 2 ("do it now" of the upgrade notice) opens
 * the app's store page; every other mode (close or cancel of a blocking notice) leaves the app.
 * The dialog is dismissed in both cases.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final DialogActivity activity;
    public final int mode;

    public DialogClickListener(DialogActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The static field is null when no notice has been shown; the check avoids calling dismiss
        // on null.
        if (AppDialogs.dialog != null) {
            AppDialogs.dialog.dismiss();
        }
        if (mode == 2) {
            try {
                // The URI targets this app's own package name, taken from the activity.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (Exception e) {
                // no store on this device
            }
        }
        // This runs after the store intent too, so the start screen closes whichever button was
        // pressed.
        activity.finish();
    }
}
