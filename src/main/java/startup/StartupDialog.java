/*
 * Shows the progress dialog, starts the ads SDK through MobileSetup and dismisses the dialog, all
 * inside one show() call.
 */
package startup;

import android.app.Activity;

import androidx.nemosofts.material.ProgressDialog;

import setup.MobileSetup;

/**
 * The progress dialog a phone or tablet shows on the Sports home screen while the ads SDK
 * starts (see MobileSetup); it closes once the SDK is up.
 */
public final class StartupDialog extends ProgressDialog {

    public final Activity activity;

    public StartupDialog(Activity activity) {
        super(activity, Boolean.TRUE);
        this.activity = activity;
    }

    @Override
    public void show() {
        super.show();
        new MobileSetup(activity).start();
        // dismiss() runs as soon as start() returns, in the same call on the same thread.
        dismiss();
    }
}
