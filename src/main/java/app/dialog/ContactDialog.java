/*
 * Builds and shows a PIN change dialog from the constructor, so creating the object is what
 * displays it. The stored PIN is read and written through the imported dialog.DialogUtils, which
 * is not the DialogUtils class in this package, because the explicit import takes precedence over
 * the same-package class.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import dialog.DialogUtils;
import house.play.R;

/**
 * Parental control, shown as soon as it is built: the current PIN and a new one; the new PIN
 * (at least 4 digits) replaces the stored one when the current PIN is right.
 */
public final class ContactDialog {

    public final Activity activity;

    public ContactDialog(Activity activity) {
        this.activity = activity;
        // Both fields come from the same factory. Only the second gets a hint here; the first
        // keeps whatever pinField gave it.
        EditText current = DialogUtils.pinField(activity);
        EditText next = DialogUtils.pinField(activity);
        next.setHint("New PIN");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(current);
        layout.addView(next);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.parental_control)
                .setView(layout)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    String pin = next.getText().toString();
                    // One toast covers both checks. A wrong current PIN and a new PIN shorter than
                    // 4 characters (e.g. "123") are refused the same way, and nothing is stored.
                    if (!current.getText().toString().equals(DialogUtils.getPin(activity)) || pin.length() < 4) {
                        Toast.makeText(activity, "Wrong PIN", Toast.LENGTH_SHORT).show();
                    } else {
                        DialogUtils.setPin(activity, pin);
                        Toast.makeText(activity, R.string.added_success, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
