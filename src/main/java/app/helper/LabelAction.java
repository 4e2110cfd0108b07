/*
 * Opens a new report dialog for the given title on each perform call; no dialog is reused between
 * calls.
 */
package app.helper;

import android.app.Activity;

import app.dialog.ReportDialog;

/** Report a problem with one title (e.g. "Series - name"). */
public final class LabelAction {

    public final Activity activity;

    public LabelAction(Activity activity) {
        this.activity = activity;
    }

    public void perform(String title) {
        new ReportDialog(activity).show(title);
    }
}
