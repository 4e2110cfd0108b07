/*
 * Runs the same dismiss task for every click, whatever mode the listener was built with.
 */
package dialogs;

import android.view.View;

import callbacks.DismissTask;

/** Close and cancel of the optional upgrade notice: both run the dismiss task. */
public final class DismissClickListener implements View.OnClickListener {

    public final DismissTask task;
    public final int mode;

    public DismissClickListener(DismissTask task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        task.run();
    }
}
