/*
 * Adds nothing to ReportDialog: show(title) and the completion handling are inherited unchanged.
 */
package app.dialog;

import android.app.Activity;

/** The settings screen's feedback form: a report whose subject is the title given to show. */
public final class FeedbackDialog extends ReportDialog {

    public FeedbackDialog(Activity activity) {
        super(activity);
    }
}
