/*
 * Gives a screen part its Activity and one ProgressDialog built for that Activity at construction;
 * subclasses decide when to show the dialog and call onComplete once the request answers.
 */
package app.task;

import android.app.Activity;

import androidx.nemosofts.material.ProgressDialog;

/** A screen part that sends one panel request: shows progress while it runs, then completes. */
public abstract class TaskHelper {

    public final Activity activity;
    public final ProgressDialog progressDialog;

    protected TaskHelper(Activity activity) {
        this.activity = activity;
        this.progressDialog = new ProgressDialog(activity);
    }

    /** The request has answered (its message is already shown). */
    public abstract void onComplete();
}
