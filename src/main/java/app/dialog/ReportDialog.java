/*
 * Shows a hand-built dialog with a title, a text box and a send button. The button's
 * ActionClickListener receives this object, the text field and the title. onComplete later closes
 * the progress dialog inherited from TaskHelper and then the report dialog. settings and requests
 * are created once per ReportDialog, in the constructor.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ActionClickListener;
import app.helper.RequestHelper;
import storage.SettingsStore;
import app.task.TaskHelper;
import house.play.R;

/**
 * A problem report: the user describes the problem, and the text goes to the panel as
 * "post_report" with the dialog's title as subject, under the signed-in user.
 */
public class ReportDialog extends TaskHelper {

    public final SettingsStore settings;
    public final RequestHelper requests;
    public Dialog dialog;

    public ReportDialog(Activity activity) {
        super(activity);
        settings = new SettingsStore(activity);
        requests = new RequestHelper(activity);
    }

    public void show(String title) {
        // Converts 16 dp to pixels. For example, density 2.0 gives 32 and density 1.5 gives 24;
        // the int cast drops any fraction.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        EditText text = new EditText(activity);
        text.setHint(R.string.please_describe_the_problem);
        text.setMinLines(3);
        Button send = new Button(activity);
        send.setText(R.string.dialog_ok);
        send.setOnClickListener(new ActionClickListener(this, text, title, 22));
        layout.addView(titleView);
        layout.addView(text);
        layout.addView(send);
        // Every show makes a new Dialog and replaces the field, so onComplete closes only the
        // latest one.
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.show();
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
        // dialog is null until show has run. A completion that comes before that closes only the
        // progress dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
