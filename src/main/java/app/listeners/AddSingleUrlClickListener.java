/*
 * Handles clicks on the add-single-URL screen, with the mode given at construction choosing the
 * action. Mode 0 checks the trimmed name and URL fields. It marks the first empty one with an
 * error and focus; when both are filled it hands them to a BackgroundTask. Any other mode stores
 * the page type "single_stream", opens SingleStreamActivity and closes this screen.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import utils.AppUtils;

import house.play.R;
import house.play.activity.AddSingleURLActivity;
import house.play.activity.SingleStreamActivity;

public final class AddSingleUrlClickListener implements View.OnClickListener {
    public final AddSingleURLActivity activity;
    public final int mode;

    public AddSingleUrlClickListener(AddSingleURLActivity addSingleURLActivity, int mode) {
        this.mode = mode;
        this.activity = addSingleURLActivity;
    }

    @Override
    public final void onClick(View view) {
        AddSingleURLActivity addSingleURLActivity = this.activity;
        switch (mode) {
            case 0:
                // Old errors are cleared first, so a field corrected since the last click no
                // longer shows its message.
                addSingleURLActivity.nameInput.setError(null);
                addSingleURLActivity.urlInput.setError(null);
                String trim = addSingleURLActivity.nameInput.getText().toString().trim();
                String trim2 = addSingleURLActivity.urlInput.getText().toString().trim();
                // Name is checked before URL, so when both are empty only the name field gets the
                // error and focus.
                if (TextUtils.isEmpty(trim)) {
                    addSingleURLActivity.nameInput.setError(AppUtils.formatError(addSingleURLActivity.getString(R.string.err_cannot_empty)));
                    addSingleURLActivity.nameInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(trim2)) {
                    addSingleURLActivity.urlInput.setError(AppUtils.formatError(addSingleURLActivity.getString(R.string.err_cannot_empty)));
                    addSingleURLActivity.urlInput.requestFocus();
                    return;
                } else {
                    // Both values are passed already trimmed, so surrounding spaces never reach
                    // the task.
                    new BackgroundTask(addSingleURLActivity, trim, trim2).execute();
                    return;
                }
            default:
                // The page type is stored before the new activity starts, and finish() afterwards
                // removes this form from the back stack.
                addSingleURLActivity.prefsHelper.setPageType("single_stream");
                Intent intent = new Intent(addSingleURLActivity, SingleStreamActivity.class);
                // An existing SingleStreamActivity is reused, and the activities above it are
                // removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                addSingleURLActivity.startActivity(intent);
                addSingleURLActivity.finish();
                return;
        }
    }
}
